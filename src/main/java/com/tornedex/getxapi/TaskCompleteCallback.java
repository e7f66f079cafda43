/*
 * Runs on a task completion response, without checking its success. It records local flags through
 * GetXSettingManager when the task is a rate or daily task, then returns the same response.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.response.TaskActResponse;
import com.tornedex.getxapi.network.ResponseHandler;

class TaskCompleteCallback implements ResponseHandler.Converter<TaskActResponse, TaskActResponse> {
    final GxTask task;
    final GetxClient owner;


    TaskCompleteCallback(GetxClient owner, GxTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public TaskActResponse convert(TaskActResponse r) {
        // The rating is recorded against the credential's current userId.
        if(task.isRateTask()) {
            // 记录评分
            GetXSettingManager.getInstance(owner.context).setRatedUs(owner.credential.userId);
        }
        if(task.isDailyTask()) {
            // 记录每日福利
            GetXSettingManager.getInstance(owner.context).setFreeUsed();
        }
        return r;
    }
}

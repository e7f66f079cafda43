/*
 * Receives the task list requested by UserSession.fetchTasks, replaces the static
 * UserSession.tasks with it and then notifies the session callback. On failure the list keeps its
 * previous contents, and only the message is passed on.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.TaskListResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class TasksCallback implements ResponseCallback<TaskListResponse> {
    final UserSession.SessionCallback callback;

    TasksCallback(UserSession.SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TaskListResponse taskListResponse,
                          ResultBase resultBase) {
        UserSession.tasks = taskListResponse.data;

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
        if (callback != null) {
            callback.onError(gxError.message);
        }
    }
}

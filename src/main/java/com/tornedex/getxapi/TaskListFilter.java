/*
 * Removes from a task list response every task whose key the client's TaskRecordStore reports as
 * completed. The response's own list is edited in place and returned.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.response.TaskListResponse;
import com.tornedex.getxapi.network.ResponseHandler;

import java.util.ArrayList;

class TaskListFilter implements ResponseHandler.Converter<TaskListResponse, TaskListResponse> {

    final GetxClient owner;

    TaskListFilter(GetxClient owner) {
        this.owner = owner;
    }

    @Override
    public TaskListResponse convert(TaskListResponse r) {
        ArrayList<GxTask> tasks = r.data;
        if (tasks != null && !tasks.isEmpty()) {
            for (int i = 0; i < tasks.size(); i++) {
                GxTask task = tasks.get(i);
                if (owner.recordStore.isTaskCompleted(task.key)) {
                    // After a removal, i is stepped back so the element that shifted into slot i
                    // is checked next. For example, removing index 1 from [a, b, c] moves c to
                    // index 1, which is then examined.
                    tasks.remove(task);
                    i--;
                }
            }
        }
        return r;
    }
}

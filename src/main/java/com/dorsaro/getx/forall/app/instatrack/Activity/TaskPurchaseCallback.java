/*
 * Clears a bought task from the session list and from taskManager records, then shows a success
 * dialog.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.text.TextUtils;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.tornedex.getxapi.models.GxTask;

/**
 * Task购买回调
 */
class TaskPurchaseCallback implements OfferSubmitter.OfferCallback {
    final BaseActivity activity;
    final GxTask task;
    TaskPurchaseCallback(BaseActivity activity, GxTask task) { this.activity = activity; this.task = task; }

    @Override
    public void onSuccess(String message) {
        if (UserSession.tasks != null) {
            for (int i = 0; i < UserSession.tasks.size(); i++) {
                // This local task shadows the field; this.task is the one bought, matched by id
                // with the null-tolerant TextUtils.equals.
                GxTask task = UserSession.tasks.get(i);
                if (TextUtils.equals(task.id, this.task.id))
                    UserSession.tasks.remove(task);
            }
        }
        // The record is removed by key on both success and error, so no outcome leaves it behind.
        activity.taskManager.removeRecord(task.key);
        DialogHelper.showDialog(activity.activity, activity.getString(R.string.title_succe), activity.getString(R.string.getx_task_purchase_succ), "");
    }

    @Override
    public void onError(String error) {
        activity.taskManager.removeRecord(task.key);
    }
}

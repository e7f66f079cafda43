/*
 * Handles the GetX reply to OfferSubmitter.submitTask. Here the data payload is itself the user,
 * and its coins, credits and points are applied to the stored master user before the caller gets
 * the tips text. On failure, only the error message is forwarded.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.TaskActResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class TaskOfferCallback implements ResponseCallback<TaskActResponse> {
    final Context context;
    final OfferSubmitter.OfferCallback callback;

    TaskOfferCallback(Context context, OfferSubmitter.OfferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TaskActResponse taskActResponse, ResultBase resultBase) {
        // Null data skips the balance update but still reports success.
        if (taskActResponse.data != null) {
            OfferSubmitter.applyUserInfo(taskActResponse.data, context);
        }
        if (callback != null) {
            callback.onSuccess(taskActResponse.result.tips);
        }
    }

    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
        if (callback != null) {
            callback.onError(gxError.message);
        }
    }
}

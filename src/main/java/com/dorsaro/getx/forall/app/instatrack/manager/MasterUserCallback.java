/*
 * Handles the GetX user-info reply requested by UserSession.fetchMasterUser. A non-null data
 * payload replaces the static master user and is written to preferences before the session
 * callback is told of success.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.UserInfoResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class MasterUserCallback implements ResponseCallback<UserInfoResponse> {
    final UserSession.SessionCallback callback;
    final Context context;

    MasterUserCallback(Context context,
                       UserSession.SessionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfoResponse userInfoResponse,
                          ResultBase resultBase) {
        if (userInfoResponse.data != null) {
            UserSession.masterUser = userInfoResponse.data;
            UserSession.saveMasterUser(context);
        }
        // Success is reported even when the reply carried no data; in that case the previous
        // master user stays in place.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
    }
}

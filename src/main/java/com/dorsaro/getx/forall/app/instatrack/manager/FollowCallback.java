package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.dorsaro.getx.forall.app.instatrack.helper.AppSetup;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.LoginResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

/**
 * Handles the result of the login sent by followUser. Here user is the logged-in account, not the
 * followed one.
 */
final class FollowCallback implements ResponseCallback<LoginResponse> {
    final UserSession.SessionCallback callback;
    final User user;
    final Context context;

    FollowCallback(User user,
                   Context context,
                   UserSession.SessionCallback callback) {
        this.user = user;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResponse loginResponse,
                          ResultBase resultBase) {

        UserSession.userSyncEnabled = true;
        // AppSetup.onLogin receives the logged-in account's id, the one followUser logs in with.
        AppSetup.onLogin(String.valueOf(user.userId), context);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
        // Sync stays off after a failure; only a later successful follow turns it back on.
        UserSession.userSyncEnabled = false;
        if (callback != null) {
            callback.onError(gxError.message);
        }
    }
}

/*
 * Relays the Instagram library's profile reply for AccountManager.fetchUserInfo. On success, the
 * returned user goes to updateCurrentUser, which saves the new counts, and then onSuccess is
 * called. On failure, the library's Error object is forwarded unchanged.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUser;

class UserInfoCallback implements ApiRequestCallback<ResponseUser> {
    final AccountManager manager;
    final AccountManager.AccountCallback callback;

    UserInfoCallback(AccountManager manager, AccountManager.AccountCallback callback) {
        this.manager= manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseUser response, ApiCall call) {
        handleUserResponse(response, call);
    }

    /**
     * Can also be called directly with a reply. The callback gets onSuccess even when
     * updateCurrentUser ignored a null or zero-id user.
     */
    public void handleUserResponse(ResponseUser response, ApiCall call) {
        manager.updateCurrentUser(response.user);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(com.prilanor.instagramPrivateApi.Module.entity.Error error, ApiCall call) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}

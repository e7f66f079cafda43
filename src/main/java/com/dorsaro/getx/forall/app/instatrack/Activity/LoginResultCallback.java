/*
 * Ends a login attempt. Both outcomes set autoLogin and dismiss the progress dialog; only success
 * marks goToMain and checks login completion.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;

class LoginResultCallback implements UserSession.SessionCallback {
    final LoginActivity activity;
    LoginResultCallback(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        activity.autoLogin = true;
        activity.goToMain = true;
        activity.dismissProgress();
        activity.checkLoginComplete();
    }

    @Override
    public void onError(String message) {
        activity.autoLogin = true;
        activity.goToMain = false;
        activity.dismissProgress();
        activity.hideLoading();
    }
}

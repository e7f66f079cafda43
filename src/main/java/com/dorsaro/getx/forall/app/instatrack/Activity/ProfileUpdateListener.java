package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Message;
import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.prilanor.instagramPrivateApi.Module.entity.Error;

class ProfileUpdateListener implements AccountManager.AccountCallback {
    final MainActivity activity;
    ProfileUpdateListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        // Same as ProfileUpdateCallback: message code 0 is sent only if the handler exists.
        if (activity.handler != null) {
            Message mes = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(mes);
        }
        Log.d("aaa", "sendMessage REFREASH_PROFILE");
    }

    @Override
    public void onError(Error error) {
        // Shows the error dialog and logs it.
        ErrorDialogs.showError(activity.activity, error);
        Log.d("aaa", "getUserinfo fail:" + error);
    }
}

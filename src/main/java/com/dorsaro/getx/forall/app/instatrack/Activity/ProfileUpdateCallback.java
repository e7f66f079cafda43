/*
 * Reacts to a profile update. Success posts message code 0 to MainActivity's handler, and failure
 * shows an error dialog and logs it.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Message;
import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.prilanor.instagramPrivateApi.Module.entity.Error;

/**
 * ProfileUpdate 回调
 */
class ProfileUpdateCallback implements AccountManager.AccountCallback {
    final MainActivity activity;
    ProfileUpdateCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        // A null handler skips message code 0, but the log line is still written.
        if (activity.handler != null) {
            // obtainMessage(0) takes a pooled message with what set to 0 and targeted at this
            // handler; the activity's handler decides what code 0 does.
            Message mes = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(mes);
        }
        Log.d("aaa", "sendMessage REFREASH_PROFILE");
    }

    @Override
    public void onError(Error error) {
        ErrorDialogs.showError(activity.activity, error);
        Log.d("aaa", "getUserinfo fail:" + error);
    }
}

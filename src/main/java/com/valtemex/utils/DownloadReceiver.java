/*
 * Listens for the local "download" broadcast sent when the service finishes an APK. Unless
 * displayType is iap, it shows the install prompt for the path carried in the intent. The activity
 * is held weakly so that a pending receiver does not keep a finished activity alive; if the
 * activity has been collected, nothing is shown.
 */
package com.valtemex.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

final class DownloadReceiver extends BroadcastReceiver {
    final WeakReference<Activity> activityRef;
    final AppUpdaterUtils.AppUpdateInfo info;

    DownloadReceiver(AppUpdaterUtils.AppUpdateInfo info, WeakReference<Activity> activityRef) {
        this.info = info;
        this.activityRef = activityRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("path");
        if (!info.displayType.equals("iap")) {
            if (activityRef != null && activityRef.get() != null) {
                UpdateDialogs.showCachedPrompt(path, activityRef.get(), info.displayType, info.cancelable, info.description);
            }
        }
    }
}

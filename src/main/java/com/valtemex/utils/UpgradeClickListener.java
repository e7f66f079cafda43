/*
 * Snackbar action for a downloaded APK. It dismisses the bar, then posts an InstallRunnable to the
 * main looper so that installation starts after the click handling returns. InstallRunnable reads
 * activity and path from this listener's fields.
 */
package com.valtemex.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.androidadvance.topsnackbar.TSnackbar;

final class UpgradeClickListener implements View.OnClickListener {
    final TSnackbar snackbar;
    final Activity activity;
    final String path;

    UpgradeClickListener(TSnackbar snackbar, Activity activity, String path) {
        this.snackbar = snackbar;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
        new Handler(Looper.getMainLooper()).post( new InstallRunnable(this));
    }
}

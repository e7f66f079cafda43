/*
 * Snackbar action that dismisses the snackbar and opens url with ACTION_VIEW, letting the system
 * pick the app that handles it. FLAG_ACTIVITY_NEW_TASK starts that activity in its own task.
 */
package com.valtemex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.androidadvance.topsnackbar.TSnackbar;

final class StoreClickListener implements View.OnClickListener {
    final TSnackbar snackbar;
    final String url;
    final Activity activity;

    StoreClickListener(TSnackbar snackbar, String url, Activity activity) {
        this.snackbar = snackbar;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}

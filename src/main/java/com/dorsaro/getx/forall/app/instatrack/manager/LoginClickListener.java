/*
 * Confirm handler for the login-required dialog in ErrorDialogs. It holds the activity and the
 * name shown in that dialog and passes both to UserSession.logout on click.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class LoginClickListener implements SweetAlertDialog.OnSweetClickListener {
    final Activity activity;
    final String username;

    LoginClickListener(Activity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        UserSession.logout(activity, username);
    }
}

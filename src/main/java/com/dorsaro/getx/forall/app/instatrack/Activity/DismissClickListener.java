/*
 * Click handler for a MainActivity dialog: closes it with an animation, then calls
 * MainActivity.addFollowing.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(SweetAlertDialog dialog) {

        dialog.dismissWithAnimation();
        activity.addFollowing();

    }
}

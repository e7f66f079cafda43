package com.dorsaro.getx.forall.app.instatrack.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    /**
     * Closes the dialog with its animation first, then calls MainActivity.addFollowing.
     */
    public void onClick(SweetAlertDialog paramSweetAlertDialog) {

        paramSweetAlertDialog.dismissWithAnimation();
        activity.addFollowing();

    }
}

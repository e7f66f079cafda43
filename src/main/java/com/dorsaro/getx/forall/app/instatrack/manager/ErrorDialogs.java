/*
 * Turns an API error into user feedback by checking the error's flags in a fixed order and acting
 * on the first one set. It shows a SweetAlert error dialog, opens a web page, or does nothing.
 * Each dialog branch first returns if the activity is null or finishing, so no dialog is built on
 * a window that is going away. The login-required dialog hands the stored user name to
 * LoginClickListener, which logs that user out when the button is pressed.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.app.Activity;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.Activity.WebActivity;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;

public class ErrorDialogs {
    /**
     * The order of the checks sets precedence. An error with several flags set is handled only by
     * the first matching branch, so a timeout wins over login-required.
     */
    public static void showError(Activity activity, Error error) {
        if (error.isTimeout()) {
            if (activity == null || activity.isFinishing()) return;
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.getx_title_error))
                    .setContentText(activity.getString(R.string.getx_request_timeout))
                    .show();
        } else if (error.isLoginRequired()) {
            if (activity == null || activity.isFinishing()) return;
            String name = InstagramPrivateUserManager.getInstance().logoutedUserName;
            // A null or empty stored name becomes "", so String.format below prints an empty name
            // rather than the text null.
            if (TextUtils.isEmpty(name)) name = "";

            String message = activity.getString(R.string.getx_login_required);
            // The resource text is used as a format pattern, with the user name as its argument.
            message = String.format(message, name);

            SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.getx_title_error))
                    .setContentText(message)
                    .setConfirmText(activity.getString(R.string.getx_login_again))
                    .setConfirmClickListener(new LoginClickListener(activity, name));
            // The dialog is not cancelable, so it can only be left through the confirm button,
            // which starts the logout.
            dialog.setCancelable(false);
            dialog.show();
        } else if (error.isDataError()) {
            if (activity == null || activity.isFinishing()) return;
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.getx_title_error))
                    .setContentText(activity.getString(R.string.getx_data_error))
                    .show();
        } else if (error.isInvalidSignature()) {
            // invalid signatures are not reported to the user
        } else if (error.isPrivateUser()) {
            if (activity == null || activity.isFinishing()) return;
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.getx_title_error))
                    .setContentText(activity.getString(R.string.getx_private_user))
                    .show();
        } else if (error.isCheckpointRequired()) {
            // No dialog is built here; the activity and the error's checkpoint URL go straight to
            // WebActivity.start.
            WebActivity.start(activity, error.checkPointUrl);
        } else {
            // Any other error shows the error's own message field as the dialog text.
            if (activity == null || activity.isFinishing()) return;
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.getx_title_error))
                    .setContentText(error.message)
                    .show();
        }
    }
}

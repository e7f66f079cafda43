/*
 * Every public method only picks an alert type, texts and a listener, then funnels into one of two
 * private paths. open builds and shows a new dialog on a live activity and returns null when the
 * activity is null or finishing, so callers of those forms must handle a null result. change
 * rewrites an existing dialog in place and shows it if hidden. The usual order is showProgress
 * first, then one of the dialog-taking forms to turn that progress dialog into the outcome.
 */
package com.dorsaro.getx.forall.app.instatrack.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlertDialog shapes used across the app. The Activity forms open a new dialog; the
 * SweetAlertDialog forms turn the caller's progress dialog into the result and do nothing while it
 * is still null. An empty button text keeps the dialog's default label.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static SweetAlertDialog showDialog(Activity activity, String title, String msg) {
        // Passes an empty button text so open keeps the default confirm label, and no listener.
        return showDialog(activity, title, msg, "", null);
    }

    public static SweetAlertDialog showDialog(Activity activity, String title, String msg, String btn) {
        return showDialog(activity, title, msg, btn, null);
    }

    public static SweetAlertDialog showDialog(Activity activity, String title, String msg, String btn,
                                              SweetAlertDialog.OnSweetClickListener listener) {
        // cancel is null, so this normal dialog shows no cancel button.
        return open(activity, SweetAlertDialog.NORMAL_TYPE, title, msg, null, btn, listener);
    }

    public static void showDialog(SweetAlertDialog dialog, String title, String msg) {
        // An empty btn means change leaves the confirm text as the reused dialog already had it,
        // which is not necessarily the default label.
        change(dialog, SweetAlertDialog.NORMAL_TYPE, title, msg, "");
    }

    public static void showDialog(SweetAlertDialog dialog, String title, String msg, String btn) {
        change(dialog, SweetAlertDialog.NORMAL_TYPE, title, msg, btn);
    }

    /**
     * Creates a progress dialog that back presses and outside touches do not close. It stays until
     * the caller changes or dismisses it, and is null when the activity is gone.
     */
    public static SweetAlertDialog showProgress(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static SweetAlertDialog showConfirmDialog(Activity activity, String title, String msg, String confirm,
                                                     SweetAlertDialog.OnSweetClickListener listener) {
        // A warning dialog with only a confirm button, because cancel is null.
        return open(activity, SweetAlertDialog.WARNING_TYPE, title, msg, null, confirm, listener);
    }

    public static SweetAlertDialog showConfirmDialog(Activity activity, String title, String msg, String cancel,
                                                     String confirm, SweetAlertDialog.OnSweetClickListener listener) {
        // A null or empty cancel text leaves the cancel button hidden, the same as the shorter
        // form.
        return open(activity, SweetAlertDialog.WARNING_TYPE, title, msg, cancel, confirm, listener);
    }

    public static void showSuccess(SweetAlertDialog dialog, String title, String msg, String btn) {
        change(dialog, SweetAlertDialog.SUCCESS_TYPE, title, msg, btn);
    }

    public static void showError(SweetAlertDialog dialog, String title, String msg) {
        change(dialog, SweetAlertDialog.ERROR_TYPE, title, msg, "");
    }

    public static void showSuccessWithDismiss(SweetAlertDialog dialog, String title, String msg, String btn,
                                              DialogInterface.OnDismissListener listener) {
        // The dismiss listener is set before change shows the dialog, so it is in place for the
        // later dismissal; a null dialog skips both steps.
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
        change(dialog, SweetAlertDialog.SUCCESS_TYPE, title, msg, btn);
    }

    public static SweetAlertDialog showAlert(Activity activity, String title, String msg, String btn) {
        // Despite its name, this form uses SUCCESS_TYPE and has no listener.
        return open(activity, SweetAlertDialog.SUCCESS_TYPE, title, msg, null, btn, null);
    }

    public static SweetAlertDialog show(Activity activity, String title, String msg, String btn) {
        // Same as showDialog with a button text, but never with a listener.
        return open(activity, SweetAlertDialog.NORMAL_TYPE, title, msg, null, btn, null);
    }

    private static SweetAlertDialog open(Activity activity, int type, String title, String msg, String cancel,
                                         String confirm, SweetAlertDialog.OnSweetClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(activity, type);
        dialog.setTitleText(title);
        dialog.setContentText(msg);
        // TextUtils.isEmpty is true for both null and "", so either value keeps the cancel button
        // off.
        if (!TextUtils.isEmpty(cancel)) {
            dialog.setCancelText(cancel);
            dialog.showCancelButton(true);
        }
        if (!TextUtils.isEmpty(confirm)) {
            dialog.setConfirmText(confirm);
        }
        dialog.setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    private static void change(SweetAlertDialog dialog, int type, String title, String msg, String btn) {
        // A null dialog, for example one from showProgress after the activity had finished, is
        // ignored.
        if (dialog == null) {
            return;
        }
        dialog.setTitleText(title);
        dialog.setContentText(msg);
        if (!TextUtils.isEmpty(btn)) {
            dialog.setConfirmText(btn);
        }
        // Cancel is hidden and any earlier confirm listener is dropped. Because of this, a reused
        // confirm dialog cannot run its old action after it becomes a message.
        dialog.showCancelButton(false);
        dialog.setConfirmClickListener(null);
        // The type is switched after the texts are set, for example from PROGRESS_TYPE to
        // ERROR_TYPE in showError.
        dialog.changeAlertType(type);
        // The dialog is shown only if hidden, so a visible progress dialog changes in place
        // instead of being shown a second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

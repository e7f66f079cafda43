/*
 * Passes the dialog's apkPath to MarketUtils.openUrl with the dialog's activity. It then dismisses
 * the dialog only when the dialog is cancelable, so a dialog that cannot be cancelled stays shown.
 */
package com.valtemex.utils;

import android.view.View;

import com.valtemex.system.MarketUtils;

/**
 * The update button of a dialog whose apkPath holds the download or store URL: opens it.
 */
class UpdateConfirmListener implements View.OnClickListener {

    final UpdateDialogFragment dialog;

    UpdateConfirmListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.openUrl(dialog.getActivity(), dialog.apkPath);
        if (dialog.isCancelable()) {
            dialog.dismiss();
        }
    }
}

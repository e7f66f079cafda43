/*
 * A blocking spinner dialog; it can't be dismissed by the back key or an outside tap, so code must
 * call dismiss.
 */
package com.prilanor.instagramlogin.Views;

import android.app.ProgressDialog;
import android.content.Context;

/** Indeterminate, non-cancelable progress shown while the login page loads or authorizes. */
public class LoadingProgressDialog extends ProgressDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
        // Indeterminate, so no progress value is ever needed.
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

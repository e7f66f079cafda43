/*
 * Shows an update prompt whose text and button depend on an install path, a force flag and an info
 * string. newInstance fills the fields and the argument Bundle. onCreateDialog builds a title-less
 * Dialog with a transparent background around the inflated layout and takes its cancelability from
 * ARG_COULD_DISMISS. initViews then wires the button according to those values.
 */
package com.valtemex.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtemex.commonutils.R;

public class UpdateDialogFragment extends DialogFragment {

    public String info;
    public String apkPath;
    public Button updateButton;
    /**
     * Boxed Boolean that newInstance and putContent unbox, so it must not be null.
     */
    public Boolean forceUpdate;
    public TextView infoView;


    public void setInfo(String info) {
        this.info = info;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Argument key for whether the dialog may be dismissed with back or by touching outside it.
     */
    static final String ARG_COULD_DISMISS = "ARG_COULD_DISMISS";
    public static UpdateDialogFragment newInstance(String apkPath, Boolean forceUpdate, String info, boolean cancelable) {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setForceUpdate(forceUpdate);
        dialog.setApkPath(apkPath);
        dialog.setInfo(info);
        Bundle args = new Bundle();
        args.putBoolean(ARG_COULD_DISMISS, cancelable);
        putContent(args, apkPath, forceUpdate, info);
        dialog.setArguments(args);
        return dialog;
    }

    /** Path, mode and info go into the arguments too, which initViews reads back after a recreation. */
    static void putContent(Bundle args, String apkPath, Boolean forceUpdate, String info) {
        args.putString("apkPath", apkPath);
        args.putBoolean("forceUpdate", forceUpdate);
        args.putString("info", info);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assumes getArguments is non-null, so the fragment has to be created through newInstance.
        boolean cancelable = getArguments().getBoolean(ARG_COULD_DISMISS);
        View layoutDialog = getActivity().getLayoutInflater()
                .inflate(R.layout.update_fragment, null);
        initViews(layoutDialog);
            // Build dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(layoutDialog);
        // The one flag controls both back-press and outside-touch dismissal.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    protected void initViews(View v){
        // path, mode and info come from the arguments, which outlive a recreation
        apkPath = getArguments().getString("apkPath");
        forceUpdate = getArguments().getBoolean("forceUpdate");
        info = getArguments().getString("info");
        updateButton = v.findViewById(R.id.update_btn);
        infoView = v.findViewById(R.id.info_tv);
        // An empty info string leaves the layout's default text in place.
        if( ! TextUtils.isEmpty(info) )
            infoView.setText(info);

        // With no install path the button gets no listener at all. Otherwise forced updates get
        // UpdateConfirmListener and optional ones get UpdateClickListener.
        if( ! TextUtils.isEmpty(apkPath)) {
            if (forceUpdate)
                updateButton.setOnClickListener(new UpdateConfirmListener(this));
            else
                updateButton.setOnClickListener(new UpdateClickListener(this));
        }
    }
}

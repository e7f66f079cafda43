/*
 * Variant of UpdateDialogFragment that shows the deal_fragment layout in a plain title-less Dialog
 * with a transparent window background. newInstance sets the path, force flag and text on the
 * instance, and also stores them with the dismiss flag in the arguments bundle. onCreateDialog
 * reads the dismiss flag back to decide whether back presses and outside touches close the dialog.
 * It lets the parent's initViews set up the inflated view.
 */
package com.valtemex.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.valtemex.commonutils.R;

public class DealDialogFragment extends UpdateDialogFragment {

    public DealDialogFragment() {
        super();
    }

    public static DealDialogFragment newInstance(String apkPath, Boolean forceUpdate, String info, boolean cancelable) {
        DealDialogFragment fragment = new DealDialogFragment();
        fragment.setForceUpdate(forceUpdate);
        fragment.setApkPath(apkPath);
        fragment.setInfo(info);
        Bundle args = new Bundle();
        args.putBoolean(ARG_COULD_DISMISS, cancelable);
        putContent(args, apkPath, forceUpdate, info);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.deal_fragment, null);
        // Read from the arguments rather than a field because arguments survive the fragment being
        // recreated.
        boolean cancelable = getArguments().getBoolean(ARG_COULD_DISMISS);
        super.initViews(view);
        Dialog dealDialog = new Dialog(getActivity());
        dealDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dealDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dealDialog.setContentView(view);
        dealDialog.setCancelable(cancelable);
        dealDialog.setCanceledOnTouchOutside(cancelable);
        return dealDialog;
    }
}

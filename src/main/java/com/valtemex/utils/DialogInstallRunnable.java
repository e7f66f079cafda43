/*
 * Installs the APK at the dialog's apkPath through PackageUtils and then dismisses the dialog. The
 * fragment must still be attached when this runs, because getActivity is read at that point.
 */
package com.valtemex.utils;

import com.common.system.util.PackageUtils;

import java.io.File;

class DialogInstallRunnable implements Runnable {

    final UpdateClickListener clickListener;
    DialogInstallRunnable(UpdateClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        PackageUtils.installApk(clickListener.dialog.getActivity().getApplicationContext(),
                new File(clickListener.dialog.apkPath));
        clickListener.dialog.dismiss();
    }
}

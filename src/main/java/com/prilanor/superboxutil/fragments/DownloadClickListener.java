/*
 * Handles the direct-download button of DownloadDialogFragment, reading and setting the fragment's
 * fields directly. A cached APK is installed at once. Otherwise a new download is started, with a
 * progress dialog, but only when none is already showing and the device is online.
 */
package com.prilanor.superboxutil.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.common.system.util.PackageUtils;
import com.valtemex.utils.AppUpdaterUtils;
import com.prilanor.superboxutil.R;
import com.prilanor.superboxutil.util.NetworkUtil;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

    final DownloadDialogFragment fragment;

    DownloadClickListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.settingManager != null) {
            // Nothing happens without a settings manager or update info. SuperBoxHelper builds the
            // update info from the same settings the fragment loaded.
            AppUpdaterUtils.AppUpdateInfo info = SuperBoxHelper.buildUpdateInfo(fragment.settingManager);
            if (info != null) {
                String path = SuperBoxHelper.getCachedApkPath(fragment.getActivity(), info);
                // An empty path means no downloaded APK is cached yet, so a download is needed.
                if (TextUtils.isEmpty(path)) {
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        //do nothing,dialog is downloading.
                    } else {

                        // Set before the network check. The receiver then installs any APK that
                        // finishes later, even if this click found no connection.
                        fragment.downloadRequested = true;
                        MobclickAgent.onEvent(fragment.getActivity(), "install_superbox_real_download");
                        if (NetworkUtil.isConnected(fragment.getActivity())) {
                            // Opens the dialog at the receiver's last progress, which getProgress
                            // never reports below 50.
                            fragment.showProgress(fragment.receiver.getProgress());
                            SuperBoxHelper.startUpdate(fragment.getActivity(), info, true);
                        } else {
                            Toast.makeText(fragment.getActivity(), R.string.net_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    PackageUtils.installApk(fragment.getActivity(), new File(path));
                }
            }
        }
    }
}

/*
 * Carries out the confirmation for one update. When download is false it opens the market page for
 * the package. Otherwise it downloads the APK into the app's files directory and routes the events
 * through a DownloadListener, which reads callback, info and context from this object.
 */
package com.valtemex.utils;

import android.content.Context;

import com.valtemex.log.LogUtil;
import com.valtemex.system.MarketUtils;
import com.common.system.util.PackageUtils;

import java.io.File;

final class UpdateConfirmAction implements AppUpdaterUtils.ConfirmCallback {

    final AppUpdaterUtils.UpdateCallback callback;
    final AppUpdaterUtils.AppUpdateInfo info;
    final Context context;

    UpdateConfirmAction(AppUpdaterUtils.AppUpdateInfo info, Context context, AppUpdaterUtils.UpdateCallback callback) {
        this.info = info;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (!info.download) {
            MarketUtils.openMarket(context, info.packageName, info.url);
        } else {
            // For example, own package "a.b", target "com.x" and suffix "_2" give
            // filesDir/a.b/update_vcom.x_2.apk. versionCode is not part of the name, so the same
            // target and suffix reuse one path.
            String apkPath = context.getFilesDir().getAbsolutePath() + File.separator + PackageUtils.getPackageInfo(context).packageName + File.separator + "update_v" + info.packageName + info.apkSuffix + ".apk";
            LogUtil.debugLog("aaa", "apkPath" + apkPath);
            ApkDownloader.download(info.url, apkPath, new DownloadListener(this));
        }
    }
}

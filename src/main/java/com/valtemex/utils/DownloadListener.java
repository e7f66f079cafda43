/*
 * Adapter between ApkDownloader and the UpdateCallback held by an UpdateConfirmAction. Progress
 * and failure pass straight through. A finished file is checked against the expected MD5 before
 * success is reported and its path is recorded.
 */
package com.valtemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtemex.system.Md5Utils;

import java.io.File;

class DownloadListener implements ApkDownloader.DownloadCallback {
    final UpdateConfirmAction action;

    DownloadListener(UpdateConfirmAction action) {
        this.action = action;
    }

    @Override
    public void onConnected(long fileLength) {
    }

    @Override
    public void onProgress(int progress, long fileLength) {
        action.callback.onProgress(progress, fileLength);
    }

    @Override
    public void onFailed(String msg) {
        action.callback.onFailed(msg);
    }

    @Override
    public void onDownloaded(String path) {
        File apkFile = new File(path);
        // The checksum check only runs when md5 is set and a file exists at path; otherwise the
        // file is reported as downloaded without checking. On a mismatch the file is deleted so
        // that a bad APK is never cached.
        if (apkFile.exists() && action.info.md5 != null
                && !action.info.md5.equals(Md5Utils.fileMd5(apkFile))) {
            apkFile.delete();
            action.callback.onFailed("checksum mismatch");
            return;
        }
        action.callback.onDownloaded(path);
        {
            // 记录已下载的 apk 路径，键为包名加版本号
            SharedPreferences prefs = action.context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The key is packageName followed by versionCode, so "com.x" and 12 give "com.x12".
            // UpdateDialogs reads this same key to find an already downloaded APK.
            editor.putString(action.info.packageName + action.info.versionCode, path).apply();
        }
    }
}

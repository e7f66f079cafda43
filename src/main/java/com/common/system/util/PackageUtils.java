package com.common.system.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class PackageUtils {

    /**
     * The app's own package info; never null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        if (info == null) {
            info = new PackageInfo();
            info.packageName = context.getPackageName();
        }
        return info;
    }

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the system installer on the APK file.
     */
    public static void installApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // the installer reads a file:// APK itself, so one in the app's own files must be readable to it
            apkFile.setReadable(true, false);
            apkFile.getParentFile().setExecutable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

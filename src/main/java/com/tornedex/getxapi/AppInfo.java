/*
 * Caches process-wide app and device values in static fields, reading them lazily from an Android
 * Context. GetxClient copies them into request bodies and query parameters. platform is assigned
 * only through GetxClient.configure, while the other getters fill their field on first use.
 */
package com.tornedex.getxapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

public class AppInfo {
    public static String platform = "";
    public static String androidId;
    public static int versionCode = 0;
    public static String versionName = "";
    public static String language = "";

    /**
     * ANDROID_ID is looked up again on every call while the cached value is empty. A null result
     * is returned as "" so callers can put it straight into a parameter map.
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId == null ? "" : androidId;
    }

    /**
     * The package's versionCode is returned but not stored in the field here, so while the field
     * stays 0 each call queries the PackageManager. If the lookup fails, it returns 0.
     */
    public static int getVersionCode(Context context) {
        if (versionCode != 0) {
            return versionCode;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null", which then counts as
            // non-empty and stays cached.
            versionName = String.valueOf(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getLanguage(Context context) {
        if (!TextUtils.isEmpty(language)) {
            return language;
        }

        // Takes the language code of the configuration's locale, for example "en", and caches it.
        // A later locale change is therefore not seen.
        language = context.getResources().getConfiguration().locale.getLanguage();
        return language;
    }
}

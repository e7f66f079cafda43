/*
 * Static logger that tags every line GetxApi and starts it with the app's package name. Successes
 * are logged at debug level and failures at warning level.
 */
package com.tornedex.getxapi.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs GetX requests: each success by URL, each failure with its code and message.
 */
public class ApiLogger {
    private static final String TAG = "GetxApi";
    /**
     * Stays empty until init runs, so lines logged before that carry no package prefix.
     */
    private static String packageName = "";

    public static void init(Context context) {
        packageName = context.getPackageName();
    }

    public static void log(String url) {
        Log.d(TAG, packageName + " ok " + url);
    }

    public static void logFailure(String url, String code, String message, String signature, Object extra) {
        Log.w(TAG, packageName + " failed " + url + " code=" + code + " message=" + message + " signature=" + signature);
    }
}

/*
 * Treats a task key as a package name: the task counts as done exactly when the package manager
 * finds an installed package with that name. A null context or an empty key is never done.
 */
package com.tornedex.getxapi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * A recorded task is done when the app its key names is installed.
 */
public class TaskChecker {

    public static boolean isCompleted(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(key, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

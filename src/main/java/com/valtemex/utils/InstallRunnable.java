/*
 * Installs the APK at the listener's path using the activity's application context.
 * UpgradeClickListener posts this runnable to the main looper.
 */
package com.valtemex.utils;

import com.common.system.util.PackageUtils;

import java.io.File;

class InstallRunnable implements Runnable {
    final UpgradeClickListener listener;

    InstallRunnable(UpgradeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PackageUtils.installApk(listener.activity.getApplicationContext(), new File(listener.path));
    }
}

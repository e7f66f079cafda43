/*
 * Enum singleton that runs bundle updates on a background thread and downloads a single bundle's
 * new file. startUpdate launches BundleUpdateTask, which calls back into downloadBundle for each
 * changed bundle. downloadBundle writes to the file Small gives for that bundle, then asks Small
 * to upgrade it.
 */
package com.dorsaro.getx.forall.app.instatrack.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.wequick.small.Bundle;
import net.wequick.small.Small;

public enum BundleUpdater {
    INSTANCE;

    private Thread updateThread;

    public void startUpdate(Context context) {
        // A new thread starts only when none has run or the previous one has finished, so repeated
        // calls during an update do nothing.
        if (updateThread == null || !updateThread.isAlive()) {
            updateThread = new Thread(new BundleUpdateTask(this, context));
            updateThread.start();
        }
    }

    void downloadBundle(BundleInfo bundleInfo) throws Exception {
        Bundle bundle = Small.getBundle(bundleInfo.getPackageName());
        // The download overwrites the patch file Small assigns to this installed bundle.
        File patchFile = bundle.getPatchFile();
        URL url = new URL(bundleInfo.getUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream is = conn.getInputStream();
        OutputStream os = new FileOutputStream(patchFile);
        byte[] buffer = new byte[1024];
        int count;
        try {
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            os.flush();
        } finally {
            os.close();
            is.close();
        }
        // The upgrade runs only after the whole file has been written and flushed.
        bundle.upgrade();
    }
}

/*
 * Background job that fetches a JSON list of plugin bundles and compares each entry's version with
 * the versions the Small framework reports as installed. When any bundle differs, it updates
 * Small's manifest, downloads each changed bundle through BundleUpdater, schedules the app's
 * launch activity and exits the process. When no version differs but the counts do, only the
 * manifest is updated. Every failure is caught and printed, which stops the run at that point.
 */
package com.dorsaro.getx.forall.app.instatrack.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wequick.small.Small;

import org.json.JSONObject;

class BundleUpdateTask implements Runnable {
    final BundleUpdater updater;
    final Context context;

    BundleUpdateTask(BundleUpdater updater, Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The list address can be overridden through the bundle.list.url system property.
            URL url = new URL(System.getProperty("bundle.list.url", "https://bundles.example/track/bundle.json"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream jsonDataBuilder = new ByteArrayOutputStream();
            InputStream is = conn.getInputStream();
            byte[] buff = new byte[1024];
            int count;
            // The whole body is read into memory in 1024-byte chunks until read returns -1 at end
            // of stream.
            while ((count = is.read(buff)) != -1) {
                jsonDataBuilder.write(buff, 0, count);
            }
            is.close();
            conn.disconnect();

            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            String json = jsonDataBuilder.toString();
            BundleList list = new Gson().fromJson(json, BundleList.class);
            List<BundleInfo> bundles = new ArrayList<>();

            Map<String, Integer> installed = Small.getBundleVersions();
            for (BundleInfo bundle : list.getBundles()) {
                // A bundle is queued when it is missing or its version differs in either
                // direction; for example, installed 3 and listed 4 queues it, while 4 and 4 skips
                // it.
                if (installed.get(bundle.getPackageName()) == null ||
                        installed.get(bundle.getPackageName()) != bundle.getVersion()) {

                    bundles.add(bundle);
                }
            }

            if (bundles.size() > 0) {
                // update manifest
                Small.updateManifest(new JSONObject(json), false);

                // Downloads run one after another on this thread. An exception from one stops the
                // rest and skips the relaunch, although the manifest is already updated.
                for (BundleInfo bundle : bundles) {
                    updater.downloadBundle(bundle);
                }
                Log.e("Update Bundle", "Really update Over!!!");

                // schedule a relaunch in one second, then kill the process to load the new bundles
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // FLAG_ONE_SHOT lets the pending launch fire once, and FLAG_IMMUTABLE keeps its
                // intent from being altered.
                PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
                // Exiting after the alarm is set ends this process, so the relaunched one loads
                // the upgraded bundles; the final log line never runs in this branch.
                System.exit(0);
            } else if (list.getBundles().size() != installed.size()) {
                // update manifest
                Small.updateManifest(new JSONObject(json), false);

                Log.e("Update Bundle", "Update Manifest Over!!!");
            }
            Log.e("Update Bundle", "Over!!!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * After track data loads, copies the Realm file into the cache and queues the profile and track
 * loaders; a failure shows an error dialog.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.AsyncTask;
import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.dorsaro.getx.forall.app.instatrack.util.FileUtils;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.tornedex.instatracklib.manager.TrackDataManager;

import java.io.File;
import java.io.IOException;

class TrackDataLoadListener implements TrackDataManager.LoadDataListener {
    final MainActivity activity;
    TrackDataLoadListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSuccessful() {
        Log.d("aaa", "loadView Data success");
        File file = new File(activity.getCacheDir(), "default.realm");
        try {
            // A failed copy is only printed, and the loaders below are queued anyway.
            FileUtils.copy(new File(activity.realmFile.getPath()), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // AsyncTask.execute uses the shared serial executor, so the profile loader runs before the
        // track loader and neither runs on the main thread.
        AsyncTask.execute(new LoadProfileRunnable(this));
        AsyncTask.execute(new LoadTrackRunnable(this));
    }

    @Override
    public void onFailure(Error error) {
        ErrorDialogs.showError(activity.activity, error);
        Log.d("aaa", "loadView Data fail");
    }
}

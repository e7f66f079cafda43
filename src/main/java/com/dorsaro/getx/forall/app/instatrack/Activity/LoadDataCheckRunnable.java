/*
 * Starts the track-data load once, only while the loadData preference is false or absent and the
 * user is logged in.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.util.Log;

import com.tornedex.instatracklib.manager.TrackDataManager;
import com.tornedex.instatracklib.realm.RealmHelper;

import io.realm.Realm;

class LoadDataCheckRunnable implements Runnable {
    final MainActivity activity;
    LoadDataCheckRunnable(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        Log.d("aaa", "checkdata:" + activity.prefs.getBoolean("loadData", false));
        if (!activity.prefs.getBoolean("loadData", false) && activity.loggedIn) {
            Log.d("aaa", "check data check");
            Realm realm = RealmHelper.getRealmInstance(activity.context);
            // The returned manager is discarded; the call is made only for what getInstance does
            // with this user name, Realm and page size.
            TrackDataManager.getInstance(activity.userName, realm, MainActivity.TRACK_PAGE_SIZE);
        }
    }
}

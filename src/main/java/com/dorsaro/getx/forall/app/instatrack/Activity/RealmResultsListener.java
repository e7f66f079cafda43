/*
 * Forwards Realm result changes to MainActivity, but only after the loadData preference is true.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.util.Log;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class RealmResultsListener implements RealmChangeListener<RealmResults> {
    final MainActivity activity;
    RealmResultsListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onChange(RealmResults element) { handleResults(element); }

    /**
     * The results themselves are not read; this only gates the onDataChanged call on the
     * preference.
     */
    public void handleResults(RealmResults results) {
        if (activity.prefs.getBoolean("loadData", false)) {
            Log.d("aaa", "realm change");
            activity.onDataChanged();
        }
    }
}

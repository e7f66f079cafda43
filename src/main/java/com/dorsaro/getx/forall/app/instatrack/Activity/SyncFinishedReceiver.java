/*
 * Waits for sync broadcasts and, once sync is finished, rebuilds the main screen from Realm.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sync完成广播接收
 */
class SyncFinishedReceiver extends BroadcastReceiver {
    final MainActivity activity;
    SyncFinishedReceiver(MainActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before isSyncFinished reports true are ignored, and the receiver
        // stays registered.
        if (activity.isSyncFinished()) {
            // The receiver is unregistered first so later broadcasts can't reload again; data is
            // then loaded before the pager and tabs are built.
            LocalBroadcastManager.getInstance(activity.activity).unregisterReceiver(activity.syncReceiver);
            activity.loadFromRealm();
            activity.setupPager();
            activity.refreshTabs();
        }
    }
}

package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;

/**
 * After a finished sync: asks Instagram for the current account's counts; the profile tab shows
 * them through ProfileUpdateCallback.
 */
class LoadProfileRunnable implements Runnable {
    final TrackDataLoadListener listener;

    LoadProfileRunnable(TrackDataLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AccountManager.getInstance(listener.activity).fetchUserInfo(new ProfileUpdateCallback(listener.activity));
    }
}

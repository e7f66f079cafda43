package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Handler;
import android.os.Looper;

/**
 * After a finished sync: the tabs read the stored tracking data again, on the main thread.
 */
class LoadTrackRunnable implements Runnable {
    final TrackDataLoadListener listener;

    LoadTrackRunnable(TrackDataLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listener.activity.isFinishing()) {
                    listener.activity.onDataChanged();
                }
            }
        });
    }
}

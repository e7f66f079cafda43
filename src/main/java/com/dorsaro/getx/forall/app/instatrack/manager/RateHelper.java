/*
 * Sends the user to the app's store page and guesses afterwards whether they rated.
 * openStoreRating sets a persisted flag in RatePreferences. The host screen must forward its
 * onPause and onResume calls. On the next resume with the flag set, the time spent away decides
 * whether the listener hears onRateConfirmed or onRateDismissed. That resume clears the flag, so
 * each store visit is reported once.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

public class RateHelper {
    private static RateHelper instance;

    private Context context;
    private RateListener listener;

    private RateHelper(Context context, RateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call replaces the shared instance. Only the application context is kept, so the helper
     * holds no activity.
     */
    public static RateHelper create(Context context, RateListener listener) {
        instance = new RateHelper(context.getApplicationContext(), listener);
        return instance;
    }

    public void openStoreRating() {
        final String appPackageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The flag is set after the store is opened, so the following onResume knows the pause
        // came from the rating trip.
        RatePreferences.getInstance(context).setRated(true);

    }

    private long pauseTime, resumeTime;

    public void onResume(){
        // Example: paused at 10000 ms and resumed at 30000 ms gives 20000, over 15000, so
        // onRateConfirmed runs; a return after 8000 ms gives onRateDismissed.
        resumeTime = Calendar.getInstance().getTimeInMillis();
        if(RatePreferences.getInstance(context).isRated()) {
            RatePreferences.getInstance(context).setRated(false);
            try {
                // more than 15 seconds away from the app counts as a completed rating
                if (resumeTime - pauseTime > 15000) {
                    if (listener != null) {
                        listener.onRateConfirmed();
                    }
                } else {
                    if (listener != null) {
                        listener.onRateDismissed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause(){
        pauseTime = Calendar.getInstance().getTimeInMillis();
    }



    public interface RateListener {
        void onRateConfirmed();
        void onRateDismissed();
    }

}

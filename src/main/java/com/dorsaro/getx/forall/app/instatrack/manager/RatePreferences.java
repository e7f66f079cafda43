/*
 * Singleton over a private SharedPreferences file holding one boolean that marks a pending
 * store-rating visit. RateHelper.openStoreRating sets the flag, and RateHelper.onResume reads and
 * clears it.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class RatePreferences {

    private static RatePreferences instance;

    private Context context;
    private SharedPreferences prefs;

    private RatePreferences(final Context context){
        this.context= context.getApplicationContext();
        this.prefs = getPrefs();
        // Creating the singleton always resets the flag to false, so a value saved by an earlier
        // process is discarded.
        this.prefs.edit().putBoolean(KEY_RATE, false).apply();
    }

    /**
     * The first caller's context is reduced to its application context; later arguments are
     * ignored.
     */
    public static RatePreferences getInstance(Context context){
        if (instance == null){
            instance = new RatePreferences(context);
        }
        return instance;
    }

    public void setRated(boolean bool){
        prefs.edit().putBoolean(KEY_RATE, bool).apply();
        Log.d("aaa", "setRate");

    }

    public boolean isRated(){
        return prefs.getBoolean(KEY_RATE, false);
    }

    private  SharedPreferences getPrefs(){
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static final String PREFS_NAME = "Rate";
    private static final String KEY_RATE = "ISRate";

}

/*
 * Stores a clicked flag and a hint-shown flag in private "Hint" preferences behind a lazily
 * created singleton; OfferWallPrompt reads and resets both flags.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class HintPreferences {
    private Context appContext;
    private static HintPreferences instance;
    private SharedPreferences prefs;

    private HintPreferences(Context context) {
        // Keeps the application context, so the singleton holds no reference to an activity.
        appContext = context.getApplicationContext();
        prefs = openPrefs();
        // Both flags are reset to false when the instance is first created, so a click or shown
        // hint recorded in an earlier process is forgotten.
        prefs.edit().putBoolean("ISHint",false).apply();
        prefs.edit().putBoolean("ISClick",false).apply();
    }

    public static HintPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new HintPreferences(context);
        }

        return instance;
    }
    public void setHintShown(boolean isShown){
      prefs.edit().putBoolean("ISHint",isShown).apply();
    }
    public void setClicked(boolean isClick){
		prefs.edit().putBoolean("ISClick",isClick).apply();
		  Log.d("aaa", "setClick");
    }
    public boolean isClicked(){
        return prefs.getBoolean("ISClick",false);
    }
	public boolean isHintShown(){
		  return  prefs.getBoolean("ISHint",false);
    }

	private SharedPreferences openPrefs() {
        return appContext.getSharedPreferences("Hint",
                                               Context.MODE_PRIVATE);
    }

}

/*
 * Measures how long the user was away from an activity and, after a click recorded in
 * HintPreferences, shows a one-time offer-wall dialog if the absence lasted over three seconds.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.app.Activity;
import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;

import java.util.Calendar;

public class OfferWallPrompt {
	private Activity		 activity;
	private static OfferWallPrompt instance;
	private long resumeTime;
	private long pauseTime;

	private OfferWallPrompt(Activity activity) {
		this.activity = activity;
	}

	public static OfferWallPrompt create(Activity activity) {
		instance = new OfferWallPrompt(activity);
		return instance;
	}

	public void onResume() {
		resumeTime = Calendar.getInstance().getTimeInMillis();
		Log.d("aaa","resume:"+resumeTime);
		// Show the hint once after a click, if the user stayed away for more than 3 seconds
		if (HintPreferences.getInstance(activity).isClicked() && !HintPreferences
				.getInstance(activity).isHintShown()) {
			// Both flags are consumed before the time check, so a return within three seconds also
			// uses up the single hint.
			HintPreferences.getInstance(activity).setHintShown(true);
			HintPreferences.getInstance(activity).setClicked(false);
			try {
				long duration = (resumeTime - pauseTime);
				Log.d("aaa","间隔"+duration);
				// Example: a pause at 10000 ms and a resume at 14500 ms give 4500, which exceeds
				// 3000, so the dialog opens; a resume at 12000 ms gives 2000, and nothing is
				// shown.
				if (duration > 3000){
					DialogHelper.show(activity, "",  activity.getString(R.string.getx_msg_offer_wall)+new String(Character.toChars(0x1F44D)),
								   "");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void onPause() {
		pauseTime =Calendar.getInstance().getTimeInMillis();
		Log.d("aaa","pause:"+pauseTime);

	}

}

/*
 * Load callback for follower data in MainActivity. On success it sets followersLoaded and passes
 * both flags to showTrackingView, so the view can tell whether followings are still pending; on
 * failure it shows the error dialog and leaves the flag unchanged.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.tornedex.instatracklib.manager.TrackDataManager;

class FollowerLoadListener implements TrackDataManager.LoadDataListener {
    final MainActivity activity;

    FollowerLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onSuccessful() {
        activity.followersLoaded = true;
        activity.showTrackingView(activity.followersLoaded, activity.followingsLoaded);
        Log.d("aaa", "loadView Follower success");
    }

    public void onFailure(Error error) {
        ErrorDialogs.showError(activity.activity, error);

        Log.d("aaa", "loadView Follower fail");

    }
}

/*
 * Runs one follow. start shows a progress dialog and asks the Instagram client to follow by id,
 * and the client later calls onSuccess or onFailure. Both outcomes dismiss the progress dialog,
 * and a failure shows the client's error in the activity.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.tornedex.instatracklib.model.RealmUser;

/**
 * A follow through the Instagram client, then into the store, then to the listener if there is one.
 */
class PeopleFollowCallback implements ApiRequestCallback<ResponseFollow> {
    final Activity activity;
    final PeopleAction action;
    final String userId;
    final PeopleListener listener;
    /**
     * Set by start and dismissed in both callbacks, so start must run before the client can
     * answer.
     */
    SweetAlertDialog progress;

    PeopleFollowCallback(Activity activity, RealmUser user, PeopleListener listener) {
        this.activity = activity;
        // Built now, while the stored user is at hand, so onSuccess can pass it on without reading
        // the store again.
        this.action = new PeopleAction(user, UserAction.follow);
        this.userId = user.getInstagramId();
        this.listener = listener;
    }

    void start() {
        progress = DialogHelper.showProgress(activity, "");
        InstagramPrivateClient.getInstagramClient().onFollow(userId, this);
    }

    @Override
    public void onSuccess(ResponseFollow response, ApiCall call) {
        progress.dismiss();
        // Saved before the listener runs, so a listener that reads the store already sees the new
        // following flag.
        FollowingTransaction.save(userId, true);
        if (listener != null) {
            listener.onOffer(action);
        }
    }

    @Override
    public void onFailure(Error error, ApiCall call) {
        progress.dismiss();
        ErrorDialogs.showError(activity, error);
    }
}

/*
 * Completes a follow request started by FollowClickListener. On success it dismisses the progress
 * dialog, marks the user as followed in the current account's Realm through FollowTransaction,
 * then posts message code 3 to the adapter's handler. On failure it dismisses the dialog and shows
 * the error on the adapter's activity.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.os.Message;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.tornedex.instatracklib.realm.RealmHelper;

class FollowApiCallback implements ApiRequestCallback<ResponseFollow> {
    final SweetAlertDialog dialog;
    final FollowClickListener parentClick;

    FollowApiCallback(FollowClickListener followClickListener, SweetAlertDialog alertDialog) {
        this.parentClick = followClickListener;
        this.dialog = alertDialog;
    }

    public void onSuccess(ResponseFollow response, ApiCall request) {
        handleFollowSuccess(response, request);
    }

    public void handleFollowSuccess(ResponseFollow response, ApiCall request) {
        Log.d("aaa", "Follow success" + response.toString());
        this.dialog.dismiss();
        // executeTransaction runs synchronously, so the stored following flag is already set when
        // the handler message below is sent.
        RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord()).executeTransaction(new FollowTransaction(this));
        Message msg = this.parentClick.adapter.handler.obtainMessage();
        msg.what = 3;
        this.parentClick.adapter.handler.sendMessage(msg);
    }

    public void onFailure(Error error, ApiCall call) {
        // Both paths dismiss first, so the progress dialog never stays on screen whatever the
        // outcome.
        this.dialog.dismiss();
        Log.d("aaa", "Follow Fail" + error.message);
        ErrorDialogs.showError(this.parentClick.adapter.activity, error);
    }
}

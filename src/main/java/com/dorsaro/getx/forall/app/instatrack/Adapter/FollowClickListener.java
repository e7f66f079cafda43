/*
 * Starts a follow for the row's user: a click shows a progress dialog and asks the adapter's
 * client to follow that Instagram id, handing the dialog to FollowApiCallback so the callback can
 * close it when the request ends.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.tornedex.instatracklib.model.RealmUser;

class FollowClickListener implements View.OnClickListener {
    final RealmUser user;
    final RelationAdapter adapter;

    FollowClickListener(RelationAdapter relationAdapter, RealmUser realmUser) {
        this.adapter = relationAdapter;
        this.user = realmUser;
    }

    public void onClick(View v) {
        Log.d("aaa", "Follow pressed");
        SweetAlertDialog materialDialog = DialogHelper.showProgress(this.adapter.activity, "");
        this.adapter.client.onFollow(this.user.getInstagramId(), new FollowApiCallback(this, materialDialog));
    }
}

/*
 * Unlike FollowClickListener, a click sends no request itself: it only logs and hands the row's
 * user to the adapter listener's onUserClicked.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.util.Log;
import android.view.View;

import com.tornedex.instatracklib.model.RealmUser;

class UnfollowClickListener implements View.OnClickListener {
    final RealmUser user;
    final RelationAdapter adapter;

    UnfollowClickListener(RelationAdapter relationAdapter, RealmUser realmUser) {
        this.adapter = relationAdapter;
        this.user = realmUser;
    }

    public void onClick(View v) {
        Log.d("aaa", "unFollow pressed");
        adapter.listener.onUserClicked(user);
    }
}

/*
 * Opens DetailActivity for the user of a WhoViewAdapter row with the USER, LIKE and COMMENT
 * extras, the same keys SecretDetailClickListener uses except that no USERNAME extra is sent.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.Activity.DetailActivity;
import com.tornedex.instatracklib.model.RealmUser;

class WhoViewDetailClickListener implements View.OnClickListener {
    final RealmUser user;
    final WhoViewAdapter adapter;

    WhoViewDetailClickListener(WhoViewAdapter adapter, RealmUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DetailActivity.class);
        // The Instagram id identifies the user for the detail screen; the counts are taken from
        // the RealmUser at click time.
        intent.putExtra("USER", user.getInstagramId());
        intent.putExtra("LIKE", user.getLikeCount());
        intent.putExtra("COMMENT", user.getCommentCount());
        this.adapter.context.startActivity(intent);
    }
}

/*
 * Opens DetailActivity for the user of a SecretAdapter row, sending its Instagram id, username,
 * like count and comment count as the USER, USERNAME, LIKE and COMMENT extras.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.Activity.DetailActivity;
import com.tornedex.instatracklib.model.RealmUser;

class SecretDetailClickListener implements View.OnClickListener {
    final RealmUser user;
    final SecretAdapter adapter;

    SecretDetailClickListener(SecretAdapter adapter, RealmUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DetailActivity.class);
        intent.putExtra("USER", user.getInstagramId());
        intent.putExtra("USERNAME", user.getUsername());
        // The counts are read from the RealmUser when the click happens and travel with the intent
        // as plain values.
        intent.putExtra("LIKE", user.getLikeCount());
        intent.putExtra("COMMENT", user.getCommentCount());
        this.adapter.context.startActivity(intent);
    }
}

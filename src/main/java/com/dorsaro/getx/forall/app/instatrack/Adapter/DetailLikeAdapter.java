/*
 * Binds stored likes into RecyclerView rows that show only the liker's username, read through the
 * like's owner user. Rows come from detail_like_item, and the Realm adapter supplies the row data
 * and count.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.instatracklib.model.RealmLike;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

/**
 * One row for each like a user gave the account's posts.
 */
public class DetailLikeAdapter extends RealmRecyclerViewAdapter<RealmLike, DetailLikeAdapter.LikeViewHolder> {

    public DetailLikeAdapter(Activity activity, RealmResults<RealmLike> likes) {
        // The true flag makes the rows redraw when the liked results change in the store. The
        // activity goes to the base class only and is not kept here.
        super(activity, likes, true);
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeViewHolder(inflater.inflate(R.layout.detail_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        RealmLike like = getData().get(position);
        // Each like must have an owner user, because the username is read through it with no
        // check.
        holder.usernameLikeTv.setText(like.getOwnerUser().getUsername());
    }

    static class LikeViewHolder extends RecyclerView.ViewHolder {
        final TextView usernameLikeTv;

        LikeViewHolder(View view) {
            super(view);
            usernameLikeTv = (TextView) view.findViewById(R.id.username_like_tv);
        }
    }
}

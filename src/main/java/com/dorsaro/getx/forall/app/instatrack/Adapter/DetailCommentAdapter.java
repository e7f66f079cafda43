/*
 * Binds stored comments into RecyclerView rows. Each row shows a relative time, the commenter's
 * username and text joined as "name: text", and the image of the commented post, loaded by Glide.
 * Each holder inflates detail_comment_item and looks its views up once, and onBindViewHolder only
 * sets their contents.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.instatracklib.model.RealmComment;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

/**
 * One row for each comment a user left on the account's posts: when, what, and on which post.
 */
public class DetailCommentAdapter extends RealmRecyclerViewAdapter<RealmComment, DetailCommentAdapter.CommentViewHolder> {
    final Activity activity;

    public DetailCommentAdapter(Activity activity, RealmResults<RealmComment> comments) {
        // The true flag makes the Realm adapter follow changes to the results, so rows update as
        // comments are added or removed without a manual notify.
        super(activity, comments, true);
        this.activity = activity;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.detail_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        RealmComment comment = getData().get(position);
        // The stored time is multiplied by 1000 because DateUtils takes milliseconds. For example,
        // 1500000000 becomes 1500000000000 ms and is shown relative to now, such as "2 days ago".
        // The 1000L keeps the product in long arithmetic.
        holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(comment.getTime() * 1000L));
        holder.usernameCommentTv.setText(comment.getOwnerUser().getUsername() + ": " + comment.getText());
        // Glide is bound to the activity, so a pending load stops with the activity's lifecycle.
        Glide.with(activity).load(comment.getMediaUrl()).into(holder.mediaIv);
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView timeTv;
        final TextView usernameCommentTv;
        final ImageView mediaIv;

        CommentViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            usernameCommentTv = (TextView) view.findViewById(R.id.username_comment_tv);
            mediaIv = (ImageView) view.findViewById(R.id.media_Iv);
        }
    }
}

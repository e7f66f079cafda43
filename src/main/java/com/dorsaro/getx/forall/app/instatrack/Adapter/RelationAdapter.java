/*
 * Displays a live Realm collection of users, one row each with an avatar, a username, a shared
 * account label and a follow button. The button's text, colors and click handler come from each
 * user's following flag. Users not followed get a follow listener; followed users get an unfollow
 * listener. Both listeners are built with this adapter and the user. The adapter stores the
 * activity, a caller's handler and a client instance as fields, plus an optional user-click
 * listener set through setListener.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.tornedex.instatracklib.model.RealmUser;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class RelationAdapter  extends RealmRecyclerViewAdapter<RealmUser,RelationAdapter.MyViewHolder> {
    final Activity activity;
    private String  accountText;
    Handler handler;
    OnUserClickListener listener;
    InstagramPrivateClient client;


    public RelationAdapter(Activity activity, OrderedRealmCollection<RealmUser> data, String accountText,Handler handler) {
        // Passing true lets the Realm base adapter refresh rows on its own when the collection
        // changes.
        super(activity, data, true);
        this.activity = activity;
        this.accountText=accountText;
        this.handler=handler;
        // The adapter keeps whatever instance the static accessor returns at construction time.
        client=InstagramPrivateClient.getInstagramClient();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{
        @Bind(R.id.iv_profile_relation)
        CircleImageView ivProfileRelation;
        @Bind(R.id.relation_name_Tv)
        TextView relationNameTv;
        @Bind(R.id.relation_account_Tv)
        TextView relationAccountTv;
        @Bind(R.id.relation_arrow_Iv)
        Button relationArrowIv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The whole row takes long presses. Because onLongClick returns true, a long press is
            // consumed and no click follows it.
            view.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.relation_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // getData() is the live Realm collection; the position maps straight to an index because
        // this list has no header row.
        final RealmUser user = getData().get(position);
        Glide.with(activity).load(user.getProfileUrl()).into(holder.ivProfileRelation);
        holder.relationNameTv.setText(user.getUsername());
        // The account label is padded with one space on both sides.
        holder.relationAccountTv.setText(" "+accountText+" ");
        // Every branch sets text, color, background and listener, so a recycled holder never keeps
        // the other state's look or handler.
        if(!user.isFollowing()) {
            holder.relationArrowIv.setText(R.string.Follow);
            holder.relationArrowIv.setTextColor(activity.getResources().getColor(R.color.press_color));
            holder.relationArrowIv.setBackgroundResource(R.drawable.detail_btn);
            holder.relationArrowIv.setOnClickListener(new FollowClickListener(this,user));
        } else {
            holder.relationArrowIv.setText(R.string.Following);
            holder.relationArrowIv.setTextColor(activity.getResources().getColor(R.color.white));
            holder.relationArrowIv.setBackgroundResource(R.drawable.following_shape);
            holder.relationArrowIv.setOnClickListener(new UnfollowClickListener(this,user));
        }
    }

    public void setListener(OnUserClickListener listener){
        this.listener=listener;
    }

    /**
     * Receives the user of a tapped row once registered through setListener.
     */
    public interface OnUserClickListener{
        void onUserClicked(RealmUser user);
    }
}

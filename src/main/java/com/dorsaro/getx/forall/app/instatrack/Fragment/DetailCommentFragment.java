/*
 * Shows the comments stored in Realm whose owner id matches the one the hosting DetailActivity
 * supplies, with that owner's profile, name and a follow or following button above the list.
 * onCreateView runs the query and fills the header from the first result, or hides the header when
 * nothing matches. In both cases it gives the full result set to a DetailCommentAdapter. While the
 * view exists, a change listener on the following list keeps the button and the rows up to date;
 * onDestroyView removes it before the views are unbound.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.Activity.DetailActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.DetailCommentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.decoration.DividerDecoration;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.tornedex.instatracklib.manager.UserManager;
import com.tornedex.instatracklib.model.RealmComment;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class DetailCommentFragment extends Fragment implements UnfollowFragment.OnUnfollowListener {

    @Bind(R.id.detail_comment_Rv)
    RecyclerView detailCommentRv;
    SharedPreferences dataPrefs;
    @Bind(R.id.iv_profile)
    CircleImageView ivProfile;
    @Bind(R.id.name_detail_Tv)
    TextView nameDetailTv;
    @Bind(R.id.account_detail_Tv)
    TextView accountDetailTv;
    @Bind(R.id.detail_Btn)
    Button detailBtn;
    /**
     * First comment whose ownerUserId matches; its owner drives the header and the button. It
     * stays null when no comment matches.
     */
    RealmComment selectedComment;

    @Bind(R.id.detail_profile)
    LinearLayout detail_profile;

    /**
     * Results of the account's following list, kept so the listener on them can be removed in
     * onDestroyView.
     */
    private RealmResults followingResults;
    InstagramPrivateClient client;

    public DetailCommentFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail_comment, container, false);
        ButterKnife.bind(this, view);
        // The value returned by getDetailUserId is used as the owner id for the query, so the
        // host must be a DetailActivity.
        String ownerUserId = ((DetailActivity) getActivity()).getDetailUserId();
        dataPrefs = getActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);
        client = InstagramPrivateClient.getInstagramClient();

        // The Realm is chosen by the current account's id record, so each signed-in account reads
        // its own stored comments.
        Realm realm = RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
        RealmResults<RealmComment> results = realm.where(RealmComment.class)
                .equalTo("ownerUserId", ownerUserId)
                .findAll();
        // Empty results hide the profile row, but the list below is still set up and simply shows
        // nothing.
        if (results.size() == 0) {
            detail_profile.setVisibility(View.GONE);
        } else {
            selectedComment = results.get(0);
            Glide.with(this)
                    .load(selectedComment.getOwnerUser()
                            .getProfileUrl())
                    .into(ivProfile);
            nameDetailTv.setText(selectedComment.getOwnerUser().getUsername());
            accountDetailTv.setText(selectedComment.getOwnerUser()
                    .getFullname());
            // The button's text and click action follow the owner's stored isFollowing value.
            if (selectedComment.getOwnerUser().isFollowing()) {
                showFollowingButton(selectedComment);
            } else {
                showFollowButton(selectedComment);
            }

            // The results are held in a field so they, and the listener on them, stay alive while
            // the view does; onDestroyView removes the listener.
            followingResults = UserManager.getFollowing(realm);
            followingResults.addChangeListener(new RealmChangeListener<RealmResults<RealmUser>>() {
                @Override
                public void onChange(RealmResults<RealmUser> element) {
                    // Without an activity nothing is updated.
                    if (getActivity() == null)
                        return;
                    // Reads isFollowing from the stored comment's owner again each time the
                    // following list changes, so the button switches between Follow and Following.
                    if (selectedComment.getOwnerUser().isFollowing()) {
                        showFollowingButton(selectedComment);
                    } else {
                        showFollowButton(selectedComment);
                    }
                    if (getActivity() != null) {
                        // The rows are redrawn too. The adapter is taken from the list, and the
                        // refresh is skipped if none is set.
                        DetailCommentAdapter adapter = (DetailCommentAdapter) detailCommentRv.getAdapter();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }

                }
            });

        }
        Log.d("aaa", "ream path" + realm.getPath());
        detailCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailCommentRv.setHasFixedSize(true);
        detailCommentRv.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter receives the query results as they are, including the empty case.
        DetailCommentAdapter adapter = new DetailCommentAdapter(getActivity(), results);
        detailCommentRv.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeChangeListeners drops every listener on these results, not only the one added in
        // onCreateView.
        if (followingResults != null)
            followingResults.removeChangeListeners();
        ButterKnife.unbind(this);
    }

    public void showFollowButton(final RealmComment comment) {
        // detailBtn is null after onDestroyView. The button update is then skipped.
        if (detailBtn != null) {
            detailBtn.setText(R.string.Follow);
            detailBtn.setTextColor(getResources().getColor(R.color.press_color));
            detailBtn.setBackgroundResource(R.drawable.detail_btn);
            detailBtn.setOnClickListener(new FollowClickListener(this, comment));
        }
    }


    /**
     * Counterpart of showFollowButton for an owner who is already followed: white text on the
     * following shape, with a click listener that receives this fragment and the comment.
     */
    public void showFollowingButton(final RealmComment comment) {
        if (detailBtn != null) {
            detailBtn.setText(R.string.Following);
            detailBtn.setTextColor(getResources().getColor(R.color.white));
            detailBtn.setBackgroundResource(R.drawable.following_shape);
            detailBtn.setOnClickListener(new UnfollowClickListener(this, comment));


        }
    }



    @Override
    public void onUnfollowComplete() {

    }
}

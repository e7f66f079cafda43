/*
 * Lists the stored likes that belong to the user chosen in the hosting DetailActivity, under a
 * header for the first like's owner with a follow or following button. onCreateView binds the
 * views, queries Realm for matching RealmLike records, fills the header and passes all matches to
 * a DetailLikeAdapter. A change listener on the current account's following results redraws the
 * button whenever that set changes, and onDestroyView removes it before unbinding the views. In
 * both button states a tap opens PeopleFragment for the owner, and the action it reports goes to
 * UserManageHelper or LikeManageHelpr.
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
import com.dorsaro.getx.forall.app.instatrack.Adapter.DetailLikeAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.decoration.DividerDecoration;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.instatracklib.manager.UserManager;
import com.tornedex.instatracklib.model.RealmLike;
import com.tornedex.instatracklib.realm.RealmHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class DetailLikeFragment extends Fragment implements UnfollowFragment.OnUnfollowListener {


    /**
     * The bound fields below are set by the matching view binder during ButterKnife.bind and set
     * back to null in onDestroyView. They are therefore null outside the view's lifetime.
     */
    @Bind(R.id.detail_like_Rv)
    RecyclerView detailLikeRv;
    @Bind(R.id.iv_profile)
    CircleImageView ivProfile;
    @Bind(R.id.name_detail_Tv)
    TextView nameDetailTv;
    @Bind(R.id.account_detail_Tv)
    TextView accountDetailTv;
    @Bind(R.id.detail_Btn)
    Button detailBtn;
    @Bind(R.id.detail_profile)
    LinearLayout detail_profile;

    SharedPreferences preferences;

    /**
     * Holds the first matching RealmLike. It stays null when nothing matches, and in that case
     * neither the header nor the change listener is set up.
     */
    RealmLike currentLike;
    InstagramPrivateClient instagramClient;

    /**
     * Kept as a field so that onDestroyView can remove the listener added here. It stays null when
     * no like matched, which is why onDestroyView checks it before use.
     */
    private RealmResults followingResults;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail_like, container, false);
        ButterKnife.bind(this, view);

        // The user id comes from the hosting DetailActivity, so this fragment only works inside
        // that activity; any other host fails this cast.
        String userId = ((DetailActivity) getActivity()).getDetailUserId();
        preferences = getActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);

        // Opens the Realm for the current user record. Likes are matched by id suffix, so every
        // RealmLike whose id ends with "_" + userId is listed. For example, ids "a_42" and "b_42"
        // both match userId "42", and "a_142" does not.
        Realm mRealm = RealmHelper.getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
        // findAll returns untyped RealmResults, hence the cast when the first element is taken.
        // The same results are passed unchanged to the adapter below.
        RealmResults likes = mRealm.where(RealmLike.class).endsWith("id", "_" + userId).findAll();

        instagramClient = InstagramPrivateClient.getInstagramClient();


        // When nothing matches, the whole profile header is hidden and currentLike and
        // followingResults stay null. The list is still given the empty results.
        if (likes.size() == 0) {
            detail_profile.setVisibility(View.GONE);

        } else {
            // Only the first match supplies the header: its owner user gives the image URL, the
            // username and the full name.
            currentLike = (RealmLike) likes.get(0);
            Glide.with(this).load(currentLike.getOwnerUser().getProfileUrl()).into(ivProfile);
            nameDetailTv.setText(currentLike.getOwnerUser().getUsername());
            accountDetailTv.setText(currentLike.getOwnerUser().getFullname());
            // The initial button state comes from the owner's stored following flag. The listener
            // below keeps it current afterwards.
            if (currentLike.getOwnerUser().isFollowing()) {
                showFollowingButton(currentLike);
            } else {
                showFollowButton(currentLike);
            }

            // The following results come from the same Realm instance. Any change to them fires
            // onChange, which re-reads the owner's flag instead of inspecting the changed results.
            followingResults = UserManager.getFollowing(mRealm);
            followingResults.addChangeListener(new RealmChangeListener() {
                @Override
                public void onChange(Object element) {
                    // A null owner leaves the button as it was.
                    if (currentLike.getOwnerUser() != null) {
                        if (currentLike.getOwnerUser().isFollowing()) {
                            showFollowingButton(currentLike);
                        } else {
                            showFollowButton(currentLike);
                        }
                    }
                }

            });


        }


        Log.d("aaa", "ream path" + mRealm.getPath());


        detailLikeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        detailLikeRv.setHasFixedSize(true);
        detailLikeRv.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        detailLikeRv.setAdapter(new DetailLikeAdapter(getActivity(), likes));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener goes with the view; onCreateView adds it again.
        if (followingResults != null)
            followingResults.removeChangeListeners();
        // Unbinding nulls every bound view. That is why showFollowButton and showFollowingButton
        // check detailBtn before touching it.
        ButterKnife.unbind(this);
    }


    /**
     * Styles detailBtn as not-following and makes a tap open PeopleFragment offering to follow the
     * like's owner. The click listener captures the like it was given, and each call replaces the
     * previous listener. Does nothing while the views are unbound.
     */
    public void showFollowButton(final RealmLike like) {
        if (detailBtn != null) {
            detailBtn.setText(R.string.Follow);
            detailBtn.setTextColor(getResources().getColor(R.color.press_color));
            detailBtn.setBackgroundResource(R.drawable.detail_btn);
            detailBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The owner is checked again at tap time because it is read from the like at
                    // that moment, not when the listener was set.
                    if (like != null && like.getOwnerUser() != null) {
                        PeopleFragment.show(getActivity(), getFragmentManager(), like.getOwnerUser(), PeopleFragment.Type.Like, UserAction.follow, new PeopleListener() {
                            @Override
                            public void onOffer(PeopleAction peopleAction) {
                                // Each reported action carries the user it applies to; with no
                                // user, nothing is done.
                                User user = peopleAction.getUser();
                                if (user == null) return;
                                switch (peopleAction.getAction()) {
                                    // Follow and unfollow share one notification to
                                    // UserManageHelper. Like changes, hide and blacklist go to
                                    // LikeManageHelpr by the user's pk, with true to set and false
                                    // to clear. Any other action falls through and is ignored.
                                    case UserAction.follow:
                                    case UserAction.unfollow:
                                        UserManageHelper.getInstance(getActivity()).notifyUserChange();
                                        break;
                                    case UserAction.like:
                                    case UserAction.unlike:
                                        LikeManageHelpr.getInstance(getActivity()).notifyItemChange(user.getPk());
                                        break;
                                    case UserAction.hide:
                                        LikeManageHelpr.getInstance(getActivity()).hideUser(true, user.getPk());
                                        break;
                                    case UserAction.unhide:
                                        LikeManageHelpr.getInstance(getActivity()).hideUser(false, user.getPk());
                                        break;
                                    case UserAction.blacklist:
                                        LikeManageHelpr.getInstance(getActivity()).blackListUser(true, user.getPk());
                                        break;
                                    case UserAction.unblacklist:
                                        LikeManageHelpr.getInstance(getActivity()).blackListUser(false, user.getPk());
                                        break;
                                }
                            }
                        });
                    }


                }
            });

        }


    }


    /**
     * Mirrors showFollowButton, but in the following style and offering unfollow. The handling of
     * the returned action is the same in both.
     */
    public void showFollowingButton(final RealmLike like) {
        if (detailBtn != null) {
            detailBtn.setText(R.string.Following);
            detailBtn.setTextColor(getResources().getColor(R.color.white));
            detailBtn.setBackgroundResource(R.drawable.following_shape);
            detailBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (like != null && like.getOwnerUser() != null) {
                        PeopleFragment.show(getActivity(), getFragmentManager(), like.getOwnerUser(), PeopleFragment.Type.Like, UserAction.unfollow, new PeopleListener() {
                            @Override
                            public void onOffer(PeopleAction peopleAction) {
                                User user = peopleAction.getUser();
                                if (user == null) return;
                                switch (peopleAction.getAction()) {
                                    case UserAction.follow:
                                    case UserAction.unfollow:
                                        UserManageHelper.getInstance(getActivity()).notifyUserChange();
                                        break;
                                    case UserAction.like:
                                    case UserAction.unlike:
                                        LikeManageHelpr.getInstance(getActivity()).notifyItemChange(user.getPk());
                                        break;
                                    case UserAction.hide:
                                        LikeManageHelpr.getInstance(getActivity()).hideUser(true, user.getPk());
                                        break;
                                    case UserAction.unhide:
                                        LikeManageHelpr.getInstance(getActivity()).hideUser(false, user.getPk());
                                        break;
                                    case UserAction.blacklist:
                                        LikeManageHelpr.getInstance(getActivity()).blackListUser(true, user.getPk());
                                        break;
                                    case UserAction.unblacklist:
                                        LikeManageHelpr.getInstance(getActivity()).blackListUser(false, user.getPk());
                                        break;
                                }
                            }
                        });
                    }

                }
            });

        }


    }

    /**
     * Does nothing. Button updates come from the change listener registered in onCreateView.
     */
    @Override
    public void onUnfollowComplete() {
    }
}

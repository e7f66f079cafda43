/*
 * Connects the six views in BasicInfoFragment's layout to its fields and clears them again. bind
 * looks up each id in the given source through ButterKnife's Finder. A missing view makes
 * findRequiredView fail, with the quoted field text in the message, and castView turns the found
 * view into the field's type. unbind sets the same six fields to null, and the fragment's handler
 * checks PostsTv against null to skip updates once the view is gone.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BasicInfoFragment$$ViewBinder<T extends BasicInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The id and field text are repeated in castView so a view of the wrong type is reported
        // by name.
        target.ivProfileImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_image, "field 'ivProfileImage'"), R.id.iv_profile_image, "field 'ivProfileImage'");


        target.PostsTv = finder.castView((View) finder.findRequiredView(source, R.id.Posts_Tv, "field 'PostsTv'"), R.id.Posts_Tv, "field 'PostsTv'");


        target.FollowersTv = finder.castView((View) finder.findRequiredView(source, R.id.Followers_Tv, "field 'FollowersTv'"), R.id.Followers_Tv, "field 'FollowersTv'");


        target.FollowingTv = finder.castView((View) finder.findRequiredView(source, R.id.Following_Tv, "field 'FollowingTv'"), R.id.Following_Tv, "field 'FollowingTv'");


        target.profileInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.profile_info_layout, "field 'profileInfoLayout'"), R.id.profile_info_layout, "field 'profileInfoLayout'");


        target.changeRv = finder.castView((View) finder.findRequiredView(source, R.id.change_Rv, "field 'changeRv'"), R.id.change_Rv, "field 'changeRv'");


    }

    @Override
    public void unbind(T target) {

        target.ivProfileImage = null;
        target.PostsTv = null;
        target.FollowersTv = null;
        target.FollowingTv = null;
        target.profileInfoLayout = null;
        target.changeRv = null;


    }
}

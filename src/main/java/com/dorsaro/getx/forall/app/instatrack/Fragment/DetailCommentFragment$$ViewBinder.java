/*
 * Binds the six views DetailCommentFragment uses: the comment list, the owner's profile image, the
 * name and full-name texts, the follow button and the profile row. Each view is looked up by id in
 * the source and cast to the field type, and a missing or wrong-typed view is reported by its
 * quoted field name. unbind sets all six to null. showFollowButton and showFollowingButton test
 * detailBtn for null, so late Realm callbacks skip the button.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailCommentFragment$$ViewBinder<T extends DetailCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.detailCommentRv = finder.castView((View) finder.findRequiredView(source, R.id.detail_comment_Rv, "field 'detailCommentRv'"), R.id.detail_comment_Rv, "field 'detailCommentRv'");


        target.ivProfile = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile, "field 'ivProfile'"), R.id.iv_profile, "field 'ivProfile'");


        target.nameDetailTv = finder.castView((View) finder.findRequiredView(source, R.id.name_detail_Tv, "field 'nameDetailTv'"), R.id.name_detail_Tv, "field 'nameDetailTv'");


        target.accountDetailTv = finder.castView((View) finder.findRequiredView(source, R.id.account_detail_Tv, "field 'accountDetailTv'"), R.id.account_detail_Tv, "field 'accountDetailTv'");


        target.detailBtn = finder.castView((View) finder.findRequiredView(source, R.id.detail_Btn, "field 'detailBtn'"), R.id.detail_Btn, "field 'detailBtn'");


        target.detail_profile = finder.castView((View) finder.findRequiredView(source, R.id.detail_profile, "field 'detail_profile'"), R.id.detail_profile, "field 'detail_profile'");


    }

    @Override
    public void unbind(T target) {

        target.detailCommentRv = null;
        target.ivProfile = null;
        target.nameDetailTv = null;
        target.accountDetailTv = null;
        target.detailBtn = null;
        target.detail_profile = null;


    }
}

/*
 * Connects each view field of DetailLikeFragment to its view in the inflated layout, and clears
 * those fields again. bind looks up each id with findRequiredView and then casts the view to the
 * field's declared type through castView. unbind sets the same six fields back to null, so the
 * fragment holds no views once its layout is gone.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class DetailLikeFragment$$ViewBinder<T extends com.dorsaro.getx.forall.app.instatrack.Fragment.DetailLikeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string with each id names the target field, so a failed lookup or cast can say
   * which field it was for. Each field is set on its own, so the order of the lookups does not
   * matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_like_Rv, "field 'detailLikeRv'");
    target.detailLikeRv = finder.castView(view, R.id.detail_like_Rv, "field 'detailLikeRv'");
    view = finder.findRequiredView(source, R.id.iv_profile, "field 'ivProfile'");
    target.ivProfile = finder.castView(view, R.id.iv_profile, "field 'ivProfile'");
    view = finder.findRequiredView(source, R.id.name_detail_Tv, "field 'nameDetailTv'");
    target.nameDetailTv = finder.castView(view, R.id.name_detail_Tv, "field 'nameDetailTv'");
    view = finder.findRequiredView(source, R.id.account_detail_Tv, "field 'accountDetailTv'");
    target.accountDetailTv = finder.castView(view, R.id.account_detail_Tv, "field 'accountDetailTv'");
    view = finder.findRequiredView(source, R.id.detail_Btn, "field 'detailBtn'");
    target.detailBtn = finder.castView(view, R.id.detail_Btn, "field 'detailBtn'");
    view = finder.findRequiredView(source, R.id.detail_profile, "field 'detail_profile'");
    target.detail_profile = finder.castView(view, R.id.detail_profile, "field 'detail_profile'");
  }

  /**
   * The fragment calls this through ButterKnife.unbind in onDestroyView. It nulls every field that
   * bind sets.
   */
  @Override public void unbind(T target) {
    target.detailLikeRv = null;
    target.ivProfile = null;
    target.nameDetailTv = null;
    target.accountDetailTv = null;
    target.detailBtn = null;
    target.detail_profile = null;
  }
}

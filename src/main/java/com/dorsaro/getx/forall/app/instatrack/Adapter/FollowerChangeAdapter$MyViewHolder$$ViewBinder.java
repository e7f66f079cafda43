/*
 * Binds the six view fields of the follower-change row holder by resource id and clears them
 * again. bind looks up each required view in the source and casts it to the field's declared type.
 * unbind nulls the same six fields, so the holder stops referencing the row's views.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class FollowerChangeAdapter$MyViewHolder$$ViewBinder<T extends FollowerChangeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes the finder fail with the
    // quoted field name in its message. The cast then checks that the view fits the field type.
    view = finder.findRequiredView(source, R.id.Change_tip_Iv, "field 'ChangeTipIv'");
    target.ChangeTipIv = finder.castView(view, R.id.Change_tip_Iv, "field 'ChangeTipIv'");
    view = finder.findRequiredView(source, R.id.count_Tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_Tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.change_title_Tv, "field 'changeTitleTv'");
    target.changeTitleTv = finder.castView(view, R.id.change_title_Tv, "field 'changeTitleTv'");
    view = finder.findRequiredView(source, R.id.Follower_change_layout, "field 'FollowerChangeLayout'");
    target.FollowerChangeLayout = finder.castView(view, R.id.Follower_change_layout, "field 'FollowerChangeLayout'");
    view = finder.findRequiredView(source, R.id.change_loading, "field 'changeLoading'");
    target.changeLoading = finder.castView(view, R.id.change_loading, "field 'changeLoading'");
    view = finder.findRequiredView(source, R.id.change_arrow_Iv, "field 'changeArrowIv'");
    target.changeArrowIv = finder.castView(view, R.id.change_arrow_Iv, "field 'changeArrowIv'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.ChangeTipIv = null;
    target.countTv = null;
    target.changeTitleTv = null;
    target.FollowerChangeLayout = null;
    target.changeLoading = null;
    target.changeArrowIv = null;
  }
}

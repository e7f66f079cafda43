/*
 * ButterKnife binder for MyViewHolder. bind looks up eight required views by id in the source and
 * casts each into its field, and unbind nulls the same eight fields. Each lookup pairs a view id
 * with the field name that ButterKnife puts in its error when a required view is missing.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class WhoViewAdapter$MyViewHolder$$ViewBinder<T extends WhoViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in the order the holder declares its fields. The ids mostly match the
   * field names, but button_layout fills the field named button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_Tv, "field 'rankTv'");
    target.rankTv = finder.castView(view, R.id.rank_Tv, "field 'rankTv'");
    view = finder.findRequiredView(source, R.id.iv_profile_whoview, "field 'ivProfileWhoview'");
    target.ivProfileWhoview = finder.castView(view, R.id.iv_profile_whoview, "field 'ivProfileWhoview'");
    view = finder.findRequiredView(source, R.id.whoview_name_Tv, "field 'whoviewNameTv'");
    target.whoviewNameTv = finder.castView(view, R.id.whoview_name_Tv, "field 'whoviewNameTv'");
    view = finder.findRequiredView(source, R.id.whoview_account_Tv, "field 'whoviewAccountTv'");
    target.whoviewAccountTv = finder.castView(view, R.id.whoview_account_Tv, "field 'whoviewAccountTv'");
    view = finder.findRequiredView(source, R.id.go_text_Tv, "field 'goTextTv'");
    target.goTextTv = finder.castView(view, R.id.go_text_Tv, "field 'goTextTv'");
    view = finder.findRequiredView(source, R.id.go_arrow_Iv, "field 'goArrowIv'");
    target.goArrowIv = finder.castView(view, R.id.go_arrow_Iv, "field 'goArrowIv'");
    view = finder.findRequiredView(source, R.id.view_layout, "field 'viewLayout'");
    target.viewLayout = finder.castView(view, R.id.view_layout, "field 'viewLayout'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'button'");
    target.button = finder.castView(view, R.id.button_layout, "field 'button'");
  }

  /**
   * Clears every field that bind sets, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.rankTv = null;
    target.ivProfileWhoview = null;
    target.whoviewNameTv = null;
    target.whoviewAccountTv = null;
    target.goTextTv = null;
    target.goArrowIv = null;
    target.viewLayout = null;
    target.button = null;
  }
}

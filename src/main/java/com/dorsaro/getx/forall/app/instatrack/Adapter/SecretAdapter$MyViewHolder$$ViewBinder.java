/*
 * Binds the eight view fields of the ranked user row holder by resource id and casts each one to
 * the field's declared type. unbind nulls the same eight fields. A layout missing any of these ids
 * makes bind fail with that field's name.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class SecretAdapter$MyViewHolder$$ViewBinder<T extends SecretAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // The field named button is bound to the button_layout container, so its type is whatever
    // layout class the holder declares, not a button widget.
    view = finder.findRequiredView(source, R.id.button_layout, "field 'button'");
    target.button = finder.castView(view, R.id.button_layout, "field 'button'");
  }

  /**
   * Clears every field that bind set, so a detached holder keeps no views.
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

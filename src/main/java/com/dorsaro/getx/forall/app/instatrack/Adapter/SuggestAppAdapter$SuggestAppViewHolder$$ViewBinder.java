/*
 * ButterKnife binder for SuggestAppViewHolder. bind finds each required view by id in the source
 * and casts it into the holder's field, and unbind sets those fields back to null. The view with
 * id tv_suggestTitle fills the field named tv_title.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class SuggestAppAdapter$SuggestAppViewHolder$$ViewBinder<T extends SuggestAppAdapter.SuggestAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_suggestTitle, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_suggestTitle, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_title = null;
  }
}

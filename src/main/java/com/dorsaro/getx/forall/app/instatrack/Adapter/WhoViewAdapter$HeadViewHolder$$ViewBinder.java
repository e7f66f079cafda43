/*
 * ButterKnife binder for HeadViewHolder. bind finds the required Unlock_head_Btn view in the
 * source and casts it into the UnlockHeadBtn field, and unbind sets that field back to null.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class WhoViewAdapter$HeadViewHolder$$ViewBinder<T extends WhoViewAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Unlock_head_Btn, "field 'UnlockHeadBtn'");
    target.UnlockHeadBtn = finder.castView(view, R.id.Unlock_head_Btn, "field 'UnlockHeadBtn'");
  }

  @Override public void unbind(T target) {
    target.UnlockHeadBtn = null;
  }
}

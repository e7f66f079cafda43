/*
 * Binds the head row's unlock button field by resource id and nulls it in unbind so the holder
 * drops the view. bind fails with the field name if the layout lacks that id.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class SecretAdapter$HeadViewHolder$$ViewBinder<T extends SecretAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Unlock_head_Btn, "field 'UnlockHeadBtn'");
    target.UnlockHeadBtn = finder.castView(view, R.id.Unlock_head_Btn, "field 'UnlockHeadBtn'");
  }

  @Override public void unbind(T target) {
    target.UnlockHeadBtn = null;
  }
}

/*
 * Fills the six view fields of DialogNotCoinFragment from the dialog's inflated layout, and clears
 * them again. bind finds each required view by id and casts it to the field's type, failing when a
 * view is absent. unbind nulls the same fields, and the fragment triggers it from onDestroyView.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class DialogNotCoinFragment$$ViewBinder<T extends com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the root view inflated in onCreateDialog, so every id is looked up inside the
   * dialog's own layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.btn_neutral, "field 'btn_neutral'");
    target.btn_neutral = finder.castView(view, R.id.btn_neutral, "field 'btn_neutral'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view = finder.findRequiredView(source, R.id.iv_topImage, "field 'iv_topImage'");
    target.iv_topImage = finder.castView(view, R.id.iv_topImage, "field 'iv_topImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_contentText, "field 'tv_contentText'");
    target.tv_contentText = finder.castView(view, R.id.tv_contentText, "field 'tv_contentText'");
  }

  @Override public void unbind(T target) {
    target.btn_confirm = null;
    target.btn_neutral = null;
    target.btn_cancel = null;
    target.iv_topImage = null;
    target.tv_title = null;
    target.tv_contentText = null;
  }
}

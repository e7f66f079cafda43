/*
 * Wires the fragment's list field. bind looks up the required view with id secret_Rv in the
 * source, failing if it is missing, and casts it into secretRv. unbind sets that field back to
 * null.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class AdvanceSecretFragment$$ViewBinder<T extends AdvanceSecretFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secret_Rv, "field 'secretRv'");
    target.secretRv = finder.castView(view, R.id.secret_Rv, "field 'secretRv'");
  }

  @Override public void unbind(T target) {
    target.secretRv = null;
  }
}

/*
 * Wires the fragment's list field. bind finds the required view whoview_Rv in the source, failing
 * if it is absent, and casts it into whoviewRv. unbind clears that field to null.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class AdvanceViewFragment$$ViewBinder<T extends AdvanceViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whoview_Rv, "field 'whoviewRv'");
    target.whoviewRv = finder.castView(view, R.id.whoview_Rv, "field 'whoviewRv'");
  }

  @Override public void unbind(T target) {
    target.whoviewRv = null;
  }
}

/*
 * Binds RelationActivity's relationRv field to the relation_Rv view found in the given source, and
 * sets the field back to null on unbind.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class RelationActivity$$ViewBinder<T extends RelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so a layout without relation_Rv makes binding fail rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.relation_Rv, "field 'relationRv'");
    target.relationRv = finder.castView(view, R.id.relation_Rv, "field 'relationRv'");
  }

  @Override public void unbind(T target) {
    target.relationRv = null;
  }
}

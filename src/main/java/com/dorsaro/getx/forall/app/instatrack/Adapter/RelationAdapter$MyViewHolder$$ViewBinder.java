/*
 * Binds the four view fields of the relation row holder by resource id and nulls them again in
 * unbind. bind fails with the quoted field name if a view is missing. Each view is cast to
 * whatever type the holder field declares, so a declared type change only needs the layout view to
 * match.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class RelationAdapter$MyViewHolder$$ViewBinder<T extends RelationAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_profile_relation, "field 'ivProfileRelation'");
    target.ivProfileRelation = finder.castView(view, R.id.iv_profile_relation, "field 'ivProfileRelation'");
    view = finder.findRequiredView(source, R.id.relation_name_Tv, "field 'relationNameTv'");
    target.relationNameTv = finder.castView(view, R.id.relation_name_Tv, "field 'relationNameTv'");
    view = finder.findRequiredView(source, R.id.relation_account_Tv, "field 'relationAccountTv'");
    target.relationAccountTv = finder.castView(view, R.id.relation_account_Tv, "field 'relationAccountTv'");
    view = finder.findRequiredView(source, R.id.relation_arrow_Iv, "field 'relationArrowIv'");
    target.relationArrowIv = finder.castView(view, R.id.relation_arrow_Iv, "field 'relationArrowIv'");
  }

  /**
   * Clears the same four fields that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.ivProfileRelation = null;
    target.relationNameTv = null;
    target.relationAccountTv = null;
    target.relationArrowIv = null;
  }
}

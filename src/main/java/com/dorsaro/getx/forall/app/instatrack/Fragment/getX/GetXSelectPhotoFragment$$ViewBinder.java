/*
 * ButterKnife binder for the photo picker fragment: bind looks up the swipe refresh layout and the
 * recycler view by id in the inflated root and assigns them to the fragment's fields, and unbind
 * sets both back to null.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class GetXSelectPhotoFragment$$ViewBinder<T extends GetXSelectPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // goes into that failure message.
    view = finder.findRequiredView(source, R.id.media_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.media_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.selectMedia_recycler, "field 'mRecyclerSelectMedia'");
    target.mRecyclerSelectMedia = finder.castView(view, R.id.selectMedia_recycler, "field 'mRecyclerSelectMedia'");
  }

  @Override
  public void unbind(T target) {
    // Called when the fragment is destroyed, so the fields stay null from then on.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerSelectMedia = null;
  }
}

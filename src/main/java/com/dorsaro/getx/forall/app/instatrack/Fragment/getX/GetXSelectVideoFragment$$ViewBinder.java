/*
 * ButterKnife binder for the video picker fragment: bind finds the swipe refresh layout, the
 * recycler view and the tip text view by id in the inflated root and assigns them to the
 * fragment's fields, and unbind sets all three to null. Every lookup is required, so the layout
 * must contain all three ids or binding fails.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class GetXSelectVideoFragment$$ViewBinder<T extends GetXSelectVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.media_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.selectMedia_recycler, "field 'mRecyclerSelectMedia'");
    target.mRecyclerSelectMedia = finder.castView(view, R.id.selectMedia_recycler, "field 'mRecyclerSelectMedia'");
    // tv_tip is the one field beyond the photo binder's two. The fragment sets its hint text in
    // initViews, after this binding.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override
  public void unbind(T target) {
    // Runs from the fragment's onDestroy, so none of these fields can be used after that.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerSelectMedia = null;
    target.tv_tip = null;
  }
}

/*
 * Scroll listener for the video grid that tracks the last visible position while scrolling and
 * asks the fragment for the next page once scrolling stops with the last adapter item shown.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v7.widget.RecyclerView;

class VideoScrollListener extends RecyclerView.OnScrollListener {

    final GetXSelectVideoFragment fragment;

    VideoScrollListener(GetXSelectVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int totalItemCount = fragment.adapter.getItemCount();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 21 items positions run from 0 to 20, so only a stop with position 20
            // last visible calls loadMore, which also declines during a refresh.
            if (fragment.lastVisiblePosition + 1 == totalItemCount) {
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses the layout manager that setupRecycler stores before the grid can scroll.
        fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}

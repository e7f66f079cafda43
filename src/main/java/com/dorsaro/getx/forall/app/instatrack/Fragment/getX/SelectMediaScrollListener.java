/*
 * Scroll listener tied to the photo fragment that records the last visible position on every
 * scroll and requests the next page when scrolling comes to rest with the final adapter item in
 * view.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v7.widget.RecyclerView;

class SelectMediaScrollListener extends RecyclerView.OnScrollListener {


    final GetXSelectPhotoFragment fragment;

    SelectMediaScrollListener(GetXSelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int totalItemCount = fragment.adapter.getItemCount();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 12 items the last position is 11, so paging starts only when 11 was
            // the last visible position; loadMore still refuses while a refresh runs.
            if (fragment.lastVisiblePosition + 1 == totalItemCount) {
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reads the fragment's grid layout manager, which setupRecycler assigns before scrolling
        // is possible.
        fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}

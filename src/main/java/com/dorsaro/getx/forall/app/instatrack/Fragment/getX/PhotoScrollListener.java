/*
 * Scroll listener for the photo grid. It keeps the fragment's lastVisiblePosition current while
 * scrolling and asks for the next page once scrolling stops with the last adapter item visible.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v7.widget.RecyclerView;

class PhotoScrollListener extends RecyclerView.OnScrollListener {

    final GetXSelectPhotoFragment fragment;

    PhotoScrollListener(GetXSelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int totalItemCount = fragment.adapter.getItemCount();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 30 adapter items the positions run from 0 to 29, so loadMore is called
            // only when position 29 was last visible; loadMore itself does nothing during a
            // refresh.
            if (fragment.lastVisiblePosition + 1 == totalItemCount) {
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Relies on setupRecycler having assigned layoutManager before any scroll can happen.
        fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}

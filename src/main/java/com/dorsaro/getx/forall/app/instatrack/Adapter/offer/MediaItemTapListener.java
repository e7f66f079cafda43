/*
 * Bound while the footer is disabled; a tap calls MediaAdapter's listener with the cell's root
 * view and its current position, so that listener must be set first.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

class MediaItemTapListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final MediaAdapter.MediaViewHolder holder;

    MediaItemTapListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getPosition();
        adapter.listener.onMediaClick(holder.itemView, pos);
    }
}

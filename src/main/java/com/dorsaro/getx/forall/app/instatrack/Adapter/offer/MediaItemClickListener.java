/*
 * Reports a tap on a media cell, bound while the footer is enabled, to MediaAdapter's listener
 * with the cell's root view and position.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

class MediaItemClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final MediaAdapter.MediaViewHolder holder;

    MediaItemClickListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read on each tap rather than captured at bind, so moves since binding are reflected.
        int pos = holder.getPosition();
        adapter.listener.onMediaClick(holder.itemView, pos);
    }
}

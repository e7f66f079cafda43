/*
 * Passes a cover tap to the adapter's listener, with the cell's root view and the position the
 * holder has at the moment of the tap.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoAdapter.PhotoViewHolder holder;

   PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        int position = holder.getPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
}

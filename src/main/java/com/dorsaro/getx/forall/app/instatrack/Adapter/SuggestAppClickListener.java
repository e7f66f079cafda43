/*
 * Forwards a click on a SuggestAppAdapter row to the adapter's listener, passing the holder's root
 * view and the position captured when this listener was created.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class SuggestAppClickListener implements View.OnClickListener {
    final SuggestAppAdapter.SuggestAppViewHolder holder;
    final int position;
    final SuggestAppAdapter adapter;

    SuggestAppClickListener(SuggestAppAdapter adapter, SuggestAppAdapter.SuggestAppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.holder.itemView, this.position);
    }
}

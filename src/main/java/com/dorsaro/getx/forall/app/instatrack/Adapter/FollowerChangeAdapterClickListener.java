/*
 * Click listener holding a FollowerChangeAdapter whose onClick takes no action, so attaching it
 * leaves clicks with no effect.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class FollowerChangeAdapterClickListener implements View.OnClickListener {
    final FollowerChangeAdapter adapter;

    FollowerChangeAdapterClickListener(FollowerChangeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {

    }
}

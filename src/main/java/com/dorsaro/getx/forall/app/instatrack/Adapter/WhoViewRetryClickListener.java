/*
 * Retry button listener for a WhoViewAdapter that forwards every click to the adapter listener's
 * onUnlock with no arguments.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class WhoViewRetryClickListener implements View.OnClickListener {
    final WhoViewAdapter adapter;

    WhoViewRetryClickListener(WhoViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Retry and refresh both call listener.onUnlock().
     */
    public void onClick(View v) {
        this.adapter.listener.onUnlock();
    }
}

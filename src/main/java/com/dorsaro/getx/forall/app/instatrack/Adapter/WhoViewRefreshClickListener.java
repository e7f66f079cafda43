package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class WhoViewRefreshClickListener implements View.OnClickListener {
    final WhoViewAdapter adapter;

    WhoViewRefreshClickListener(WhoViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Same action as the retry button: asks the adapter's listener to open the unlock offers.
     */
    public void onClick(View v) {
        this.adapter.listener.onUnlock();
    }
}

package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class SecretRefreshClickListener implements View.OnClickListener {
    final SecretAdapter adapter;

    SecretRefreshClickListener(SecretAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Same action as the retry button: asks the adapter's listener to open the unlock offers.
     */
    public void onClick(View v) {
        this.adapter.listener.onUnlockClicked();
    }
}

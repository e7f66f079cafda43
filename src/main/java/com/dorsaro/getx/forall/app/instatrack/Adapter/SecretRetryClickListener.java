package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class SecretRetryClickListener implements View.OnClickListener {
    final SecretAdapter adapter;

    SecretRetryClickListener(SecretAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Retry does the same as refresh: both call listener.onUnlockClicked().
     */
    public void onClick(View v) {
        this.adapter.listener.onUnlockClicked();
    }
}

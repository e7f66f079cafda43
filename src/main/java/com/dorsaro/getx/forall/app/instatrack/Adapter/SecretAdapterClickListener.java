/*
 * Click listener that keeps the BuySercretFragmentAdapter given to its constructor in a final,
 * package-visible field.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class SecretAdapterClickListener implements View.OnClickListener {
    final BuySercretFragmentAdapter adapter;


    SecretAdapterClickListener(BuySercretFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}

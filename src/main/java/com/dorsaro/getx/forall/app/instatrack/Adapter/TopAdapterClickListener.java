/*
 * Click listener that keeps the BuyTopFragmentAdapter given to its constructor in a final,
 * package-visible field.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

class TopAdapterClickListener implements View.OnClickListener {
    final BuyTopFragmentAdapter adapter;


    TopAdapterClickListener(BuyTopFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * On each click, passes the stored offer to the adapter's listener through onOfferSelected. The
 * first argument is an empty string where BuyClickListener passes a product id, followed by null
 * and true.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import com.tornedex.getxapi.models.GxOffer;

class SecretOfferClickListener implements View.OnClickListener {
    final BuySercretFragmentAdapter adapter;
    final GxOffer offer;

    SecretOfferClickListener(BuySercretFragmentAdapter adapter, GxOffer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOfferSelected( "", offer, null, true);
    }
}

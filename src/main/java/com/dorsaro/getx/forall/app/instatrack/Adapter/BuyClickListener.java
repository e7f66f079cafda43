/*
 * Passes a tap on an offer row to the OfferListener of the BuyCoinAdapter that made it. It calls
 * onOfferSelected with the product's productId, the offer, null and true, and ignores the click
 * while the adapter has no listener set.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import com.tornedex.getxapi.models.GxIap;
import com.tornedex.getxapi.models.GxOffer;

class BuyClickListener implements View.OnClickListener {
    final BuyCoinAdapter adapter;
    final GxIap iap;
    final GxOffer offer;


    BuyClickListener(BuyCoinAdapter adapter, GxIap iap, GxOffer offer) {
        this.adapter = adapter;
        this.iap = iap;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.listener.onOfferSelected( iap.productId, offer, null, true);
        }
    }
}

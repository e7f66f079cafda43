/*
 * On each click, passes the stored offer to the adapter's listener through onOfferSelected, with
 * an empty string, null and true as the other arguments.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import com.tornedex.getxapi.models.GxOffer;

class TopOfferClickListener implements View.OnClickListener {
    final BuyTopFragmentAdapter adapter;
    final GxOffer offer;

    TopOfferClickListener(BuyTopFragmentAdapter adapter, GxOffer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOfferSelected( "", offer, null, true);
    }
}

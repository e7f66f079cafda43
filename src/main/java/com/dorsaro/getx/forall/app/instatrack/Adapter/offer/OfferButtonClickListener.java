/*
 * Click listener for MixedOfferAdapter ad rows that opens the GetX offer wall with the adapter's
 * context, whichever row was tapped.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

import com.tornedex.getxapi.utils.GetXHelper;

class OfferButtonClickListener implements View.OnClickListener {
    final MixedOfferAdapter adapter;

    OfferButtonClickListener(MixedOfferAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        GetXHelper.startOfferWall(adapter.context);
    }
}

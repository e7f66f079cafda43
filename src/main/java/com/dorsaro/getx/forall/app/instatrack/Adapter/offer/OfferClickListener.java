/*
 * Passes a tap on an OfferListAdapter offer row to its buy listener, together with the offer and
 * the adapter's media.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

import com.tornedex.getxapi.models.GxOffer;

class OfferClickListener implements View.OnClickListener
{
	final OfferListAdapter adapter;
	final GxOffer offer;

	OfferClickListener(OfferListAdapter adapter, GxOffer offer) {
		this.adapter = adapter;
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		// Does nothing unless both media and the listener are set; the id is the product id only
		// for in-app offers with a product, else empty.
		if (adapter.media != null && adapter.buyListener != null)
			adapter.buyListener.onOfferSelected(offer.isInAppPurchase() && offer.product != null ? offer.product.productId : "", offer, adapter.media, offer.isFollowOffer() || offer.isGoldenFollowOffer());
	}
}

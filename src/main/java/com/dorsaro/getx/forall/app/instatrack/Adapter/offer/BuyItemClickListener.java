/*
 * Passes a tap on a TaskOfferAdapter offer row to the adapter's buy listener; nothing happens
 * while no listener is set.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

import com.tornedex.getxapi.models.GxOffer;

class BuyItemClickListener implements View.OnClickListener
{
	final TaskOfferAdapter adapter;
	final GxOffer offer;

	BuyItemClickListener(TaskOfferAdapter adapter, GxOffer offer) {
		this.adapter = adapter;
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		// The id is the product id only for an in-app offer with a product, otherwise empty; the
		// flag is true for follow or golden follow offers.
		if (adapter.buyListener != null)
			adapter.buyListener.onOfferSelected(offer.isInAppPurchase() && offer.product != null ? offer.product.productId : "", offer, adapter.media, offer.isFollowOffer() || offer.isGoldenFollowOffer());
	}
}

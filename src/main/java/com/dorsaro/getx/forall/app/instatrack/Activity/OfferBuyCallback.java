/*
 * Finishes an offer submission. Success sends an in-app offer that has a product to receipt
 * handling and any other offer to the result display; errors show the error text.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.tornedex.getxapi.models.GxOffer;

/**
 * 报价购买回调
 */
class OfferBuyCallback implements OfferSubmitter.OfferCallback {
    final BaseActivity host;
    final GxOffer offer;
    final String productId;
    final Context context;
    OfferBuyCallback(BaseActivity host, GxOffer offer, String productId, Context context) { this.host = host; this.offer = offer; this.productId = productId; this.context = context; }

    @Override
    public void onSuccess(String signature) {
        // Both conditions must hold for the receipt path; an in-app offer without a product takes
        // the result path.
        if (offer.isInAppPurchase() && offer.hasProduct()) {
            host.handleReceipt(productId, context, offer);
        } else {
            host.showOfferResult(offer);
        }
        // The analytics event is logged after either branch, so both success paths count.
        AnalyticsTracker.getInstance().logEvent("buy_something");
    }

    @Override
    public void onError(String error) {
        host.showMessage(error);
    }
}

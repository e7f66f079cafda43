/*
 * Result handler for user-level offers from requestOfferForResource. On success, coin offers
 * bought in-app go to handleReceipt with the title field, which opens the success page; every
 * other offer shows the generic result dialog. buy_something is logged after either success path,
 * and errors go to showMessage.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.tornedex.getxapi.models.GxOffer;

class PurchaseCallback implements OfferSubmitter.OfferCallback {
    final BaseActivity activity;
    final GxOffer offer;
    /**
     * Holds the third constructor argument; requestOfferForResource passes geoInfo here, and
     * handleReceipt parses it as a JSON receipt.
     */
    final String title;
    final Context context;

    PurchaseCallback(BaseActivity activity, GxOffer offer, String title, Context context) {
        this.activity = activity;
        this.offer = offer;
        this.title = title;
        this.context = context;
    }

    public void onSuccess(String tips) {
        if ((offer.isCoinOffer()) && (offer.isInAppPurchase())) {
            activity.handleReceipt(title, context, offer);
        } else {
            activity.showOfferResult(offer);
        }
        AnalyticsTracker.getInstance().logEvent("buy_something");
    }

    public void onError(String error) {
        activity.showMessage(error);
    }
}

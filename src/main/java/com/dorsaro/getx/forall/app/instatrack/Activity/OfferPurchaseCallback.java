/*
 * Result handler for media offers sent through OfferSubmitter. Success shows the like or view
 * dialog through showOfferSuccess and logs buy_something; failure puts the error text in the
 * shared progress dialog. The tips string is not used.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.tornedex.getxapi.models.GxOffer;

class OfferPurchaseCallback implements OfferSubmitter.OfferCallback {
    final BaseActivity activity;
    final GxOffer offer;

    OfferPurchaseCallback(BaseActivity activity, GxOffer offer) {
        this.activity = activity;
        this.offer = offer;
    }

    public void onSuccess(String tips) {
        activity.showOfferSuccess(offer);
        AnalyticsTracker.getInstance().logEvent("buy_something");
    }

    public void onError(String error) {
        activity.showMessage(error);
    }
}

package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.tornedex.getxapi.models.GxOffer;

/**
 * Handles media offer results. Success shows the like or view dialog and logs buy_something.
 * Errors show the returned message.
 */
class OfferPurchaseCallback implements OfferSubmitter.OfferCallback {
    final BaseActivity activity;
    final GxOffer offer;

    OfferPurchaseCallback(BaseActivity paramBaseActivity, GxOffer paramGxOffer) {
        activity = paramBaseActivity;
        offer = paramGxOffer;
    }

    public void onSuccess(String paramString) {
        activity.showOfferSuccess(offer);
        AnalyticsTracker.getInstance().logEvent("buy_something");
    }

    public void onError(String paramString) {
        activity.showMessage(paramString);
    }
}

package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.tornedex.getxapi.models.GxOffer;

class OfferPurchaseCallback2 implements OfferSubmitter.OfferCallback {
    final BaseActivity host;
    final GxOffer offer;

    OfferPurchaseCallback2(BaseActivity host, GxOffer offer) { this.host = host; this.offer = offer; }

    @Override
    public void onSuccess(String receipt) { host.showOfferSuccess(offer); AnalyticsTracker.getInstance().logEvent("buy_something"); }

    @Override
    public void onError(String error) { host.showMessage(error); }
}

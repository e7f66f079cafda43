/*
 * Resumes a purchase once the user session is ready, replaying the stored product, retry flag,
 * offer, media and target class into handleOffer after dismissing progress.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.GxOffer;

/**
 * 购买流程回调
 */
class PurchaseFlowCallback implements UserSession.SessionCallback {
    final BaseActivity activity;
    final String productId;
    final boolean retry;
    final GxOffer offer;
    final Media media;
    final Class targetClass;
    PurchaseFlowCallback(BaseActivity activity, String productId, boolean retry, GxOffer offer, Media media, Class targetClass) {
        this.activity = activity; this.productId = productId; this.retry = retry; this.offer = offer; this.media = media; this.targetClass = targetClass;
    }

    @Override
    public void onSuccess() {
        activity.dismissProgress();
        activity.handleOffer(productId, retry, offer, media, targetClass);
    }

    @Override
    public void onError(String message) {
        // On error only the message is shown; handleOffer is not called.
        activity.showMessage(message);
    }
}

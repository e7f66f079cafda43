/*
 * Passes an offer the user picks on the buy screen to the activity hosting the fragment, which
 * then starts the purchase for that product, offer and media.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.Activity.BaseActivity;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.GxOffer;

/**
 * Callback for offer actions
 */
class HostPurchaseCallback implements OfferListener {
    /**
     * The activity is looked up through this fragment when an offer is picked, not when the
     * callback is made, so the activity attached at that moment receives the purchase.
     */
    final GetXBuyFragment fragment;

    HostPurchaseCallback(GetXBuyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the offer to the hosting activity. The fragment must be attached to a BaseActivity,
     * or the cast throws.
     */
    @Override
    public void onOfferSelected(String productId, GxOffer offer, Media media, boolean noMediaRequired) {
        ((BaseActivity) fragment.getActivity()).startPurchase(productId, offer, media, noMediaRequired);
    }
}

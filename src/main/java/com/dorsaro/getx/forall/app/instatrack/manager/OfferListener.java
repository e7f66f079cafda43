/*
 * Callback reporting a chosen offer together with its product id, media and noMedia flag.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.GxOffer;

public interface OfferListener {
    void onOfferSelected(String productId, GxOffer gxOffer, Media media, boolean noMedia);
}

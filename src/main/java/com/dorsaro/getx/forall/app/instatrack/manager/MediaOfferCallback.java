/*
 * Handles the GetX reply to an offer sent by OfferSubmitter.submitMediaOffer. When the reply
 * contains a user, applyUserInfo copies that user's coins, credits and points onto the stored
 * master user. The caller then receives either the server's tips text or the error message.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class MediaOfferCallback implements ResponseCallback<OfferResponse> {
    final OfferSubmitter.OfferCallback callback;
    final Context context;

    MediaOfferCallback(Context context, OfferSubmitter.OfferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OfferResponse offerResponse, ResultBase resultBase) {
        // Both data and its user must be present for the balance to change; otherwise the balance
        // stays as it was, but success is still reported.
        if (offerResponse.data != null && offerResponse.data.user != null) {
            OfferSubmitter.applyUserInfo(offerResponse.data.user, context);
        }
        if (callback != null) {
            callback.onSuccess(offerResponse.result.tips);
        }
    }

    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
        if (callback != null) {
            callback.onError(gxError.message);
        }
    }
}

/*
 * Handles the GetX reply to an offer sent by OfferSubmitter.submitResourceMediaOffer. When the
 * reply holds a user, applyUserInfo copies that user's coins, credits and points onto the stored
 * master user and saves it. The caller is then given the server's tips text, or on failure only
 * the error message.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class ResourceMediaOfferCallback implements ResponseCallback<OfferResponse> {
    final OfferSubmitter.OfferCallback callback;
    final Context context;

    ResourceMediaOfferCallback(Context context, OfferSubmitter.OfferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OfferResponse offerResponse, ResultBase resultBase) {
        // The balance is updated only when both data and its user are present, but success is
        // reported either way.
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

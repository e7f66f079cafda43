/*
 * Handles the GetX reply to an offer sent by OfferSubmitter.submitUserOffer. When the reply
 * includes a user, applyUserInfo writes that user's coins, credits and points onto the stored
 * master user and saves it. The caller then receives the tips text, or on failure just the error
 * message.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

final class UserOfferCallback implements ResponseCallback<OfferResponse> {


    final Context context;
    final OfferSubmitter.OfferCallback callback;

    UserOfferCallback(Context context, OfferSubmitter.OfferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OfferResponse offerResponse, ResultBase resultBase) {
        // Without both data and its user, the balance is left untouched, yet the callback still
        // hears success.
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

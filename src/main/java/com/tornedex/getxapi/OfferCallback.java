/*
 * Passes any receipt data found in an offer response to ReceiptStore.saveReceipt, without checking
 * success, and returns the same response.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.network.ResponseHandler;

class OfferCallback implements ResponseHandler.Converter<OfferResponse, OfferResponse> {

    final GetxClient owner;

    OfferCallback(GetxClient owner) {
        this.owner = owner;
    }

    @Override
    public OfferResponse convert(OfferResponse r) {
        if (r.data != null && r.data.receiptData != null) {
            ReceiptStore.saveReceipt(r.data.receiptData);
        }
        return r;
    }
}

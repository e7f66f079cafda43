/*
 * Offer body that adds to the shared fields the offer type, the acting credential, the offer, its
 * target resource, a receipt and an order id.
 */
package com.tornedex.getxapi.models.request;

import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxResource;
import com.tornedex.getxapi.models.GxUserCredential;

public class OfferRequest extends BaseRequest {
    public String offerType;
    public GxUserCredential credential;
    public GxOffer offer;
    public GxResource resource;
    public GxReceipt receipt;
    public String orderId;
}

/*
 * Envelope whose data is an OfferResponseData; it adds nothing to ApiResponse.
 */
package com.tornedex.getxapi.models.response;

import com.tornedex.getxapi.models.OfferResponseData;

public class OfferResponse extends ApiResponse<OfferResponseData> {
}

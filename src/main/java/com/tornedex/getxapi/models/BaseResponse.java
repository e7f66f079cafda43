/*
 * Empty base class that OfferResponseData extends; it declares no fields or methods.
 */
package com.tornedex.getxapi.models;

public class BaseResponse {
}

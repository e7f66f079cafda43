package com.tornedex.getxapi.models;

/**
 * The "offerwall" settings entry; the app reads none of it.
 */
public class GxOfferWall extends BaseModel {
}

package com.tornedex.getxapi.models;

/**
 * The "offerwall" settings entry; only its presence is read.
 */
public class GxOfferWall extends BaseModel {
}

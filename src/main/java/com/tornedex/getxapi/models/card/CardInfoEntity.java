package com.tornedex.getxapi.models.card;

/**
 * A feed card; only its category is read.
 */
public class CardInfoEntity {
    public String cardCategory;
}

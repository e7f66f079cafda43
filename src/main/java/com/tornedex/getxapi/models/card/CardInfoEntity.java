package com.tornedex.getxapi.models.card;

/**
 * A feed card; the app reads none of its fields.
 */
public class CardInfoEntity {
}

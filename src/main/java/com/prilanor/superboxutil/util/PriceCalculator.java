/*
 * Scales an offer's parsed price by a percentage, computed in double so that 80 becomes 0.8: 10.0
 * at 80 gives 8.0, while 0 returns the full price.
 */
package com.prilanor.superboxutil.util;

import com.tornedex.getxapi.models.GxOffer;

public class PriceCalculator {

    public static float calculatePrice(GxOffer offer, int percentNumber) {
        float basePrice = PriceUtil.parsePrice(offer.price.amount);
        return (percentNumber == 0) ? basePrice : (float) (basePrice * (percentNumber / 100D));
    }

}

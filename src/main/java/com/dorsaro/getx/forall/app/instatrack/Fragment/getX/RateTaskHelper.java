/*
 * Wraps a RateHelper so the free-coin tasks can start the rating step with a single execute call.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.manager.RateHelper;

/**
 * The rate-us task: opens the store's rating page. RateHelper reports the return.
 */
class RateTaskHelper {
    final RateHelper rateHelper;

    RateTaskHelper(RateHelper rateHelper) {
        this.rateHelper = rateHelper;
    }

    void execute() {
        rateHelper.openStoreRating();
    }
}

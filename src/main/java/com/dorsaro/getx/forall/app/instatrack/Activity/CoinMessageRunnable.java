/*
 * Main-thread work for BaseActivity.onEvent: applies a pushed coin balance to the master user and
 * the toolbar, then shows any message as a success alert.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.text.TextUtils;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;

class CoinMessageRunnable implements Runnable {
    final BaseActivity activity;
    final String coinsText;
    final String message;

    CoinMessageRunnable(BaseActivity activity, String coinsText, String message) {
        this.activity = activity;
        this.coinsText = coinsText;
        this.message = message;
    }

    /**
     * Empty coinsText skips the balance update and an empty message skips the alert. coinsText
     * must be a decimal integer; for example, "250" sets coins to 250.
     */
    public void run() {
        if (!TextUtils.isEmpty(coinsText)) {
            int coins = Integer.parseInt(coinsText);
            UserSession.getMasterUser().coins = coins;
            activity.setCoinAmount(coins);
        }
        if (!TextUtils.isEmpty(message)) {
            DialogHelper.showAlert(activity.activity, activity.getString(R.string.title_succe), message, "");
        }
    }
}

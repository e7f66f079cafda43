/*
 * Routes the buy-coin choice from the no-coin dialog: a MainActivity host handles it in place with
 * false, while any other host opens MainActivity with flags true and false, then finishes itself.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;

class BuyCoinListener implements DialogNotCoinFragment.DialogActionListener {
    final BaseActivity host;
    BuyCoinListener(BaseActivity host) { this.host = host; }

    @Override
    public void onAction() {
        if (host.activity instanceof MainActivity) {
            ((MainActivity) host.activity).handleNotCoin(false);
        } else {
            MainActivity.launch(host.activity, true, false);
            host.finish();
        }
    }
}

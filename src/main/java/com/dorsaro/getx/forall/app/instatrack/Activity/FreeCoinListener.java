package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;

class FreeCoinListener implements DialogNotCoinFragment.DialogActionListener {
    final BaseActivity host;
    FreeCoinListener(BaseActivity host) { this.host = host; }

    @Override
    public void onAction() {
        // The free-coin button passes true where the buy-coin one passes false; otherwise the
        // same routing.
        if (host.activity instanceof MainActivity) {
            ((MainActivity) host.activity).handleNotCoin(true);
        } else {
            MainActivity.launch(host.activity, true, true);
            host.finish();
        }
    }
}

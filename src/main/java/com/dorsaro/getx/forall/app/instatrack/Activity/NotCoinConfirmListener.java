package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;

class NotCoinConfirmListener implements DialogNotCoinFragment.DialogActionListener {
    final BaseActivity host;
    NotCoinConfirmListener(BaseActivity host) { this.host = host; }

    @Override
    public void onAction() {
        // Confirm passes true where cancel passes false; otherwise the same routing.
        if (host.activity instanceof MainActivity) {
            ((MainActivity) host.activity).handleNotCoin(true);
        } else {
            MainActivity.launch(host.activity, true, true);
            host.finish();
        }
    }
}

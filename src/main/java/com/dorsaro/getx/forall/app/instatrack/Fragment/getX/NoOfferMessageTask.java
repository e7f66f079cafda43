/*
 * Runnable that shows a dialog with the no-offer-available message over the free coin fragment's
 * activity. It must run on the main thread while the fragment is attached, since it reads the
 * activity and a string resource.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;

class NoOfferMessageTask implements Runnable {
    final GetXFreeCoinFragment fragment;

    NoOfferMessageTask(GetXFreeCoinFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DialogHelper.showDialog(fragment.getActivity(), "", fragment.getString(R.string.getx_msg_no_offer_available));
    }
}

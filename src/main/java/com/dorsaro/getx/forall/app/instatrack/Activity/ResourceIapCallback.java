/*
 * Bridges in-app purchase events for a resource offer into BaseActivity, forwarding purchase data
 * and signature to requestOfferForResource, which takes no user.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.pinssibleiap.listener.IapListener;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxResourceMedia;

class ResourceIapCallback implements IapListener {
    final BaseActivity host;
    final GxResourceMedia resource;
    final GxOffer offer;
    final boolean forceRefresh;

    ResourceIapCallback(BaseActivity host, GxResourceMedia resource, GxOffer offer, boolean forceRefresh) {
        this.host = host; this.resource = resource; this.offer = offer; this.forceRefresh = forceRefresh;
    }

    @Override public void onPurchaseSucceeded(String productId, String receipt) { host.dismissProgress(); }
    @Override public void onIapError(int error, String message) {
        // Code -1005 shows nothing; any other code is appended to the failure text in a dialog.
        if (error != -1005)
            DialogHelper.showDialog(host.activity, "", host.getString(R.string.getx_iap_failure) + error);
    }
    @Override public void onPurchaseDataReceived(String data, String signature) {
        host.showProgress(host.getResources().getString(R.string.msg_process));
        // The resource, offer and forceRefresh captured at construction go through unchanged.
        host.requestOfferForResource(host.activity, resource, offer, signature, data, forceRefresh);
    }
    @Override public void onConsumeFailed(String message, String purchaseData) {
        // Unlike the other errors, a consume failure shows the failure text without any code.
        host.showMessage(host.getString(R.string.getx_iap_failure));
    }
}

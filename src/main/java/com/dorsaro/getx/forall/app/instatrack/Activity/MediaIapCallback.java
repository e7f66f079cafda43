/*
 * Bridges in-app purchase events for a media offer into BaseActivity. Purchase data and its
 * signature go to requestOffer with the current user; success only dismisses progress, and errors
 * are shown to the user.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.util.Log;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.pinssibleiap.listener.IapListener;
import com.tornedex.getxapi.models.GxOffer;

class MediaIapCallback implements IapListener {
    final BaseActivity host;
    final Media media;
    final GxOffer offer;
    final boolean forceRefresh;

    MediaIapCallback(BaseActivity host, Media media, GxOffer offer, boolean forceRefresh) {
        this.host = host; this.media = media; this.offer = offer; this.forceRefresh = forceRefresh;
    }

    @Override public void onPurchaseSucceeded(String productId, String receipt) { host.dismissProgress(); }
    @Override public void onIapError(int error, String message) {
        // Error code -1005 is skipped silently; any other code is appended to the failure text,
        // for example code 7 shows the message followed by 7.
        if (error != -1005)
            DialogHelper.showDialog(host.activity, "", host.getString(R.string.getx_iap_failure) + error);
    }
    @Override public void onPurchaseDataReceived(String data, String signature) {
        host.showProgress(host.getResources().getString(R.string.msg_process));
        // forceRefresh is passed through unchanged, together with the media and offer captured at
        // construction.
        host.requestOffer(host.activity, host.accountManager.loadCurrentUser(), media, offer, signature, data, forceRefresh);
    }
    @Override public void onConsumeFailed(String message, String purchaseData) {
        // The consume failure is logged with its message, but the user only sees the generic
        // failure text.
        Log.d("TAG+IAP", "onGoogleConsumeFailed:" + message);
        host.showMessage(host.getString(R.string.getx_iap_failure));
    }
}

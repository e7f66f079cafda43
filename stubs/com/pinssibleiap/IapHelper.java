// Stand-in for the in-house billing library com.pinssibleiap (not served here): IapHelper without a
// store. Every purchase answers unpaid (onIapError with BILLING_UNAVAILABLE); only a purchase a test
// approves beforehand with approveNextPurchase reports its data.
package com.pinssibleiap;

import android.app.Activity;
import android.content.Intent;

import com.pinssibleiap.listener.IapListener;

public class IapHelper {
    private static final int BILLING_UNAVAILABLE = 3;

    private static String approvedData;
    private static String approvedSignature;

    private boolean released;

    public IapHelper(Activity activity, String base64Key) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }

    /** Test hook: the next purchase reports this purchase data and signature instead of failing. */
    public static synchronized void approveNextPurchase(String purchaseData, String signature) {
        approvedData = purchaseData;
        approvedSignature = signature;
    }

    public void purchase(String productId, int requestCode, IapListener listener) {
        String data;
        String signature;
        synchronized (IapHelper.class) {
            data = approvedData;
            signature = approvedSignature;
            approvedData = null;
            approvedSignature = null;
        }
        if (released) {
            listener.onIapError(BILLING_UNAVAILABLE, "Billing helper released");
        } else if (data == null) {
            listener.onIapError(BILLING_UNAVAILABLE, "Billing service unavailable for " + productId);
        } else {
            listener.onPurchaseDataReceived(data, signature);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }
}

// Stand-in for the in-house billing library com.pinssibleiap (not served here): the purchase listener.
package com.pinssibleiap.listener;

public interface IapListener {
    void onPurchaseSucceeded(String productId, String receipt);

    void onIapError(int error, String message);

    void onPurchaseDataReceived(String data, String signature);

    void onConsumeFailed(String message, String purchaseData);
}

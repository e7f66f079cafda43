/*
 * Tears a WebView down in a fixed order: it is removed from its parent first, then loading stops,
 * its child views are removed, and destroy is called last. A null view is ignored.
 */
package com.valtemex.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Detaches the WebView from its parent, stops it and frees it.
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}

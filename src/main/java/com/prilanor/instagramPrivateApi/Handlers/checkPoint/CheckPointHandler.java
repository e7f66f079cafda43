/*
 * Loads a checkpoint page into a caller's WebView with JavaScript on and installs a client that
 * watches navigation. Navigation that stays on challenge or checkpoint paths proceeds. The first
 * navigation elsewhere ends the check, and the finished flag keeps the listener to a single call.
 */
package com.prilanor.instagramPrivateApi.Handlers.checkPoint;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an Instagram checkpoint ("challenge") page in a WebView. When the page leaves the
 * checkpoint (the user confirmed and Instagram redirected elsewhere), the listener hears onFinish
 * once.
 */
public class CheckPointHandler {

    public interface LoadPageListener {
        void onFinish();
    }

    /**
     * Example: an https URL with path /challenge/abc/ gives true; a URL with path
     * /accounts/login/, a non-http scheme, or an empty string gives false.
     */
    public static boolean isCheckPointUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        // && binds tighter than ||, so this reads as: scheme neither http nor https, or no path.
        if (!"http".equals(scheme) && !"https".equals(scheme) || path == null) return false;
        return path.startsWith("/challenge/") || path.startsWith("/checkpoint/");
    }

    public static void toDoCheck(WebView webView, String url, LoadPageListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CheckPointClient(listener));
        webView.loadUrl(url);
    }

    static class CheckPointClient extends WebViewClient {
        private final LoadPageListener listener;
        private boolean finished;

        CheckPointClient(LoadPageListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load checkpoint URLs itself.
            if (isCheckPointUrl(url)) return false;
            finish();
            // Returning true stops the WebView from leaving the checkpoint, so the page after it
            // is not shown.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isCheckPointUrl(url)) finish();
        }

        private void finish() {
            // Both callbacks can see the same navigation; the flag makes the second report do
            // nothing.
            if (finished) return;
            finished = true;
            if (listener != null) listener.onFinish();
        }
    }
}

/*
 * Drives a WebView login and turns its final redirect into a stored session. onCreate builds the
 * login URL from the requested scopes and loads it with cookies cleared, and AuthorizeWebClient
 * sends every navigation through handleRedirect. That method takes the token and user id from the
 * redirect, stores the token, then fetches the user's info and stores the result as the current
 * user. onDestroy cancels that request and drops the handler; every callback checks the handler
 * first, so nothing reaches a closed screen.
 */
package com.prilanor.instagramlogin.Handlers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUser;

import java.util.ArrayList;

/**
 * Instagram web login. The WebView shows {base}/accounts/login/ (base as InstagramPrivateClient);
 * a successful sign-in redirects to REDIRECT_URI?access_token=TOKEN&user_id=ID. The token becomes
 * the session, the user's info becomes the current user, and the handler hears onLoginSuccess(token)
 * then onInstagramLoginSuccess(). A redirect with "error" (or a failed user info) reports
 * onLoginError and shows the login page again.
 */
public class InstaAuthorizeP {
    public static final String REDIRECT_URI = "instatrack://authorize";
    /**
     * An option value n picks SCOPES[n - 1], so 1 is "basic" and 6 is "likes".
     */
    private static final String[] SCOPES = {"basic", "public_content", "follower_list", "comments",
            "relationships", "likes"};

    public interface AuthorizeHandler {
        void showLoading(String msg);

        void hideLoading();

        void onLoadingPage();

        void onLoadPageFinish();

        void onLoginProcess();

        void onLoginSuccess(String accessToken);

        void onLoginError();

        void onCanNotGoBack();

        void onInstagramLoginSuccess();
    }

    private WebView webView;
    private AuthorizeHandler handler;
    private String loginUrl;
    private ApiCall pending;

    public InstaAuthorizeP() {
    }

    /**
     * Cookies are cleared before the first load, so the page opens without any web session left
     * from earlier.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(WebView webView, String reloginName, String tipText, ArrayList<Integer> options,
                         AuthorizeHandler handler) {
        this.webView = webView;
        this.handler = handler;
        this.loginUrl = buildLoginUrl(reloginName, tipText, options);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthorizeWebClient());
        CookieManager.getInstance().removeAllCookies(null);
        webView.loadUrl(loginUrl);
    }

    /**
     * Must run when the screen closes: the pending request is cancelled and the handler set to
     * null, which the callbacks and failLogin test before calling it.
     */
    public void onDestroy() {
        if (pending != null) pending.cancel();
        pending = null;
        if (webView != null) {
            webView.stopLoading();
            // A plain client stops the redirect handling, so later navigations no longer reach
            // handleRedirect.
            webView.setWebViewClient(new WebViewClient());
        }
        handler = null;
    }

    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (handler != null) {
            handler.onCanNotGoBack();
        }
    }

    /**
     * With options [2, 5, 9], 9 is out of range and skipped, giving scope "public_content
     * relationships"; duplicate options are appended again, and an empty or null list adds no
     * scope parameter.
     */
    static String buildLoginUrl(String reloginName, String tipText, ArrayList<Integer> options) {
        Uri.Builder builder = Uri.parse(InstagramPrivateClient.getBaseUrl() + "/accounts/login/").buildUpon()
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "token");
        StringBuilder scope = new StringBuilder();
        if (options != null) {
            for (Integer option : options) {
                if (option == null || option < 1 || option > SCOPES.length) continue;
                if (scope.length() > 0) scope.append(' ');
                scope.append(SCOPES[option - 1]);
            }
        }
        if (scope.length() > 0) builder.appendQueryParameter("scope", scope.toString());
        if (!TextUtils.isEmpty(reloginName)) builder.appendQueryParameter("username", reloginName);
        if (!TextUtils.isEmpty(tipText)) builder.appendQueryParameter("tip", tipText);
        return builder.build().toString();
    }

    boolean handleRedirect(String url) {
        if (url == null || !url.startsWith(REDIRECT_URI)) return false;
        Uri uri = Uri.parse(url.replaceFirst("#", url.contains("?") ? "&" : "?"));
        String token = uri.getQueryParameter("access_token");
        String userId = uri.getQueryParameter("user_id");
        // The redirect is still consumed after onDestroy, so the WebView never tries to load the
        // custom scheme.
        if (handler == null) return true;
        if (!TextUtils.isEmpty(uri.getQueryParameter("error")) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(userId)) {
            failLogin();
            return true;
        }
        handler.onLoginProcess();
        final InstagramPrivateUserManager users = InstagramPrivateUserManager.getInstance();
        // The token is stored before the user info request and cleared again in onFailure.
        users.setSessionToken(token);
        pending = InstagramPrivateClient.getInstagramClient().getUserInfoById(userId,
                new ApiRequestCallback<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser response, ApiCall call) {
                        pending = null;
                        // Stored even when the screen has gone; a null user here only saves the
                        // token without a current user.
                        users.setCurrentUser(response.user);
                        if (handler == null) return;
                        handler.hideLoading();
                        handler.onLoginSuccess(token);
                        // Checked again because onLoginSuccess may close the screen and null the
                        // handler.
                        if (handler != null) handler.onInstagramLoginSuccess();
                    }

                    @Override
                    public void onFailure(Error error, ApiCall call) {
                        pending = null;
                        users.setSessionToken(null);
                        failLogin();
                    }
                });
        return true;
    }

    /**
     * Shows the login page again after the error is reported, unless the screen is already gone.
     */
    private void failLogin() {
        if (handler == null) return;
        handler.hideLoading();
        handler.onLoginError();
        if (webView != null) webView.loadUrl(loginUrl);
    }

    /**
     * Both overrides are needed because older Android versions call the String form and newer ones
     * the WebResourceRequest form.
     */
    class AuthorizeWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleRedirect(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleRedirect(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Catches a redirect that reaches page start without passing through
            // shouldOverrideUrlLoading, and stops it loading.
            if (handleRedirect(url)) {
                view.stopLoading();
                return;
            }
            if (handler != null) handler.onLoadingPage();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The redirect page is never a real page, so the handler isn't told it finished.
            if (url != null && url.startsWith(REDIRECT_URI)) return;
            if (handler != null) handler.onLoadPageFinish();
        }
    }
}

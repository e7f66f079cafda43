/*
 * Tests the InstaAuthorizeP login flow in a Robolectric WebView against InstagramServer. setUp
 * resets the server, creates the WebView and starts InstaAuthorizeP with a Recorder, which appends
 * each handler call to calls so the tests can assert the exact order. The first test submits the
 * login form and feeds the returned redirect to the WebViewClient. It then checks the callbacks,
 * the stored user and the persisted token. The second test feeds a redirect whose token the server
 * never issued.
 */
package com.prilanor.instagramlogin.Handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class InstaAuthorizePTest {
    private final List<String> calls = new ArrayList<>();
    private WebView webView;
    private InstaAuthorizeP authorize;

    @Before
    public void setUp() {
        InstagramServer.start();
        InstagramServer.reset();
        InstagramPrivateClient.init(RuntimeEnvironment.getApplication(), false);
        webView = new WebView(RuntimeEnvironment.getApplication());
        authorize = new InstaAuthorizeP();
        authorize.onCreate(webView, "", "Log in to track", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)), new Recorder());
    }

    @Test
    public void loginFormRedirectSetsCurrentUserAndCallsHandlerInOrder() throws Exception {
        // onCreate must already have loaded the login page under the client's base url.
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith(InstagramPrivateClient.getBaseUrl() + "/accounts/login/"));

        // Posts the credentials to the server and returns the redirect url it answers with, which
        // must begin with REDIRECT_URI.
        String redirect = TestApp.submitLoginForm("tracker_me", "any-password");
        assertTrue(redirect, redirect.startsWith(InstaAuthorizeP.REDIRECT_URI));
        // true means the client intercepted the redirect instead of letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        TestApp.waitFor("onInstagramLoginSuccess", () -> calls.contains("onInstagramLoginSuccess"));

        // 13 is the length of "access_token=". With "...?access_token=abc&user_id=9001" this
        // yields "abc". It relies on the first '&' coming after the token.
        String token = redirect.substring(redirect.indexOf("access_token=") + 13, redirect.indexOf('&'));
        // Equality of the whole list means any extra callback also fails, such as showLoading or a
        // page-load event.
        assertEquals(Arrays.asList("onLoginProcess", "hideLoading", "onLoginSuccess " + token,
                "onInstagramLoginSuccess"), calls);
        InstagramPrivateUserManager users = InstagramPrivateUserManager.getInstance();
        assertEquals("tracker_me", users.getCurrentUser().userName);
        assertEquals("9001", users.getCurrentUserIdRecord());
        assertEquals(6, users.getCurrentUser().followerCount);
        assertFalse(users.userHasLoggedOut());

        // Initialising again must restore both user and token, which shows the login was persisted
        // and not only held in memory.
        InstagramPrivateClient.init(RuntimeEnvironment.getApplication(), false);
        assertEquals("tracker_me", InstagramPrivateUserManager.getInstance().getCurrentUser().userName);
        assertEquals(token, InstagramPrivateUserManager.getInstance().getSessionToken());
    }

    @Test
    public void redirectWithUnknownSessionReportsLoginErrorAndReloadsThePage() {
        // The server never issued "forged", so the redirect must end in onLoginError.
        String redirect = InstaAuthorizeP.REDIRECT_URI + "?access_token=forged&user_id=9001";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        TestApp.waitFor("onLoginError", () -> calls.contains("onLoginError"));

        assertNull(InstagramPrivateUserManager.getInstance().getCurrentUser());
        assertNull(InstagramPrivateUserManager.getInstance().getSessionToken());
        // After the error, the login page is loaded again so the user can retry.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/accounts/login/"));
    }

    private class Recorder implements InstaAuthorizeP.AuthorizeHandler {
        @Override public void showLoading(String msg) { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void onLoadingPage() { calls.add("onLoadingPage"); }
        @Override public void onLoadPageFinish() { calls.add("onLoadPageFinish"); }
        @Override public void onLoginProcess() { calls.add("onLoginProcess"); }
        /**
         * Records the token too, so the order check also compares it with the one in the redirect.
         */
        @Override public void onLoginSuccess(String accessToken) { calls.add("onLoginSuccess " + accessToken); }
        @Override public void onLoginError() { calls.add("onLoginError"); }
        @Override public void onCanNotGoBack() { calls.add("onCanNotGoBack"); }
        @Override public void onInstagramLoginSuccess() { calls.add("onInstagramLoginSuccess"); }
    }
}

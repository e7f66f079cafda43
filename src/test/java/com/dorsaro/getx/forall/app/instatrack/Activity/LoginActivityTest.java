/*
 * Drives LoginActivity under Robolectric against a stub Instagram server. The test calls the
 * WebView's client by hand with a submitted login form and waits on background work through
 * TestApp.waitFor. setUp resets the app and marks the test account as not yet following the
 * official account, so ticking the follow box has a visible effect. One test checks the success
 * path into MainActivity with the stored user. The other points the GetX API at a port with
 * nothing behind it and checks that the progress dialog appears, then closes, while the login
 * screen stays open.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramlogin.Views.LoadingProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // Each test starts with tracker_me not following instatrack_official, so the follow
        // assertion checks something the login itself caused.
        InstagramServer.setFollows("tracker_me", "instatrack_official", false);
    }

    @Test
    public void webLoginFollowsTheOfficialAccountPersistsTheUserAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith(InstagramPrivateClient.getBaseUrl() + "/accounts/login/"));
        // The page finish is reported by hand, because the shadowed WebView does not load pages
        // itself.
        client.onPageFinished(webView, loginUrl);
        ((CheckBox) activity.findViewById(R.id.cb_follow)).setChecked(true);

        client.shouldOverrideUrlLoading(webView, TestApp.submitLoginForm("tracker_me", "secret"));
        // Login completes asynchronously, so the test polls until an activity start is queued
        // instead of asserting at once.
        TestApp.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("tracker_me", InstagramPrivateUserManager.getInstance().getCurrentUser().userName);
        // The stored account must match the logged-in user, with the id 9001 that this stub setup
        // expects.
        assertEquals(9001, AccountManager.getInstance(activity).loadCurrentUser().userId);
        // The follow completes on its own schedule, even after MainActivity is queued, hence its
        // own wait.
        TestApp.waitFor("the follow", () -> InstagramServer.isFollowing("tracker_me", "instatrack_official"));
        assertFalse(InstagramPrivateUserManager.getInstance().userHasLoggedOut());
    }

    /** J2: when the GetX login fails, the login screen's progress goes and the screen stays open. */
    @Test
    public void failedGetXLoginClosesTheProgress() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        String getxUrl = System.getProperty("getx.api.url");
        // Nothing listens on port 1 of the local host, so the GetX call fails on connect.
        System.setProperty("getx.api.url", "http://127.0.0.1:1");
        try {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, TestApp.submitLoginForm("tracker_me", "secret"));
            TestApp.waitFor("the progress shown", () -> ShadowDialog.getLatestDialog() instanceof LoadingProgressDialog);
            TestApp.waitFor("the progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so later tests see the previous URL even when a wait fails.
            System.setProperty("getx.api.url", getxUrl);
        }
        // After the failure, the activity neither finishes nor starts another one.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        InstagramServer.setFollows("tracker_me", "instatrack_official", false);
    }

    @Test
    public void webLoginFollowsTheOfficialAccountPersistsTheUserAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith(InstagramPrivateClient.getBaseUrl() + "/accounts/login/"));
        client.onPageFinished(webView, loginUrl);
        ((CheckBox) activity.findViewById(R.id.cb_follow)).setChecked(true);

        client.shouldOverrideUrlLoading(webView, TestApp.submitLoginForm("tracker_me", "secret"));
        TestApp.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("tracker_me", InstagramPrivateUserManager.getInstance().getCurrentUser().userName);
        assertEquals(9001, AccountManager.getInstance(activity).loadCurrentUser().userId);
        TestApp.waitFor("the follow", () -> InstagramServer.isFollowing("tracker_me", "instatrack_official"));
        assertFalse(InstagramPrivateUserManager.getInstance().userHasLoggedOut());
    }
}

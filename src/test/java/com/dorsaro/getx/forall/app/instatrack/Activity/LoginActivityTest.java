package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.tornedex.getxapi.GetxClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.InstagramServer;

/** J2: the web login ends in the main screen, with the official account followed when the tip is checked. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void loginFollowsTheOfficialAccountStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = login.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_tip).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.tv_followInfo)).getText().toString().contains("@instatrack_official"));
        assertFalse(InstagramServer.isFollowing("alice_lens", "instatrack_official"));

        client.shouldOverrideUrlLoading(webView, TestApp.submitLoginForm("alice_lens", "secret"));
        TestApp.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("alice_lens", AccountManager.getInstance(login).loadCurrentUser().userName);
        assertEquals("9002", GetxClient.getInstance(login).getCredential().userId);
        TestApp.waitFor("the follow", () -> InstagramServer.isFollowing("alice_lens", "instatrack_official"));
    }
}

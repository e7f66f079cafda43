package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramlogin.Handlers.InstaAuthorizeP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.GetXServer;
import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        InstagramServer.start();
        InstagramServer.reset();
        GetXServer.start();
        GetXServer.reset();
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

        client.shouldOverrideUrlLoading(webView, submitLoginForm("tracker_me"));
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull("MainActivity not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("tracker_me", InstagramPrivateUserManager.getInstance().getCurrentUser().userName);
        assertEquals(9001, AccountManager.getInstance(activity).loadCurrentUser().userId);
        end = System.currentTimeMillis() + 5000;
        while (!InstagramServer.isFollowing("tracker_me", "instatrack_official") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(InstagramServer.isFollowing("tracker_me", "instatrack_official"));
        assertFalse(InstagramPrivateUserManager.getInstance().userHasLoggedOut());
    }

    private static String submitLoginForm(String username) throws Exception {
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        Request request = new Request.Builder().url(InstagramPrivateClient.getBaseUrl() + "/accounts/login/")
                .post(new FormBody.Builder().add("username", username).add("password", "secret")
                        .add("redirect_uri", InstaAuthorizeP.REDIRECT_URI).build()).build();
        try (Response response = http.newCall(request).execute()) {
            return response.header("Location");
        }
    }
}

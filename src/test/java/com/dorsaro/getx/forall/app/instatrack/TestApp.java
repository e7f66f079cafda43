/*
 * Runs the app under Robolectric against InstagramServer and GetXServer. setUp starts and resets
 * both servers and clears static singletons and listener lists by reflection, so each test begins
 * from an empty process state. logIn drives LoginActivity through an HTTP form post to the
 * Instagram server and hands the redirect to the WebView client. waitFor alternates running the
 * main looper with sleeping the real thread, so results from background threads get posted and
 * handled.
 */
package com.dorsaro.getx.forall.app.instatrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Activity.LoginActivity;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramlogin.Handlers.InstaAuthorizeP;
import com.tornedex.instatracklib.manager.TrackDataManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.GetXServer;
import stubserver.InstagramServer;

/** The app under Robolectric against the local servers, as a device would run it. */
public final class TestApp {
    private TestApp() {
    }

    /** Fresh servers and a fresh process state (the app's singletons outlive a Robolectric test). */
    public static void setUp() {
        // start comes before reset on each server.
        GetXServer.start();
        GetXServer.reset();
        InstagramServer.start();
        InstagramServer.reset();
        TrackDataManager.release();
        // The fields are looked up by class name and field name, so a renamed field fails here
        // with IllegalStateException.
        clearStatic("com.dorsaro.getx.forall.app.instatrack.manager.AccountManager", "instance");
        clearStatic("com.dorsaro.getx.forall.app.instatrack.manager.UserSession", "masterUser");
        clearStatic("com.dorsaro.getx.forall.app.instatrack.manager.FeedLoader", "instance");
        clearStatic("com.tornedex.getxapi.GetXSettingManager", "instance");
        clearStatic("com.tornedex.getxapi.GetxClient", "instance");
        clearStatic("com.tornedex.getxapi.TaskRecordStore", "instance");
        clearList("com.dorsaro.getx.forall.app.instatrack.event.EventDispatcher", "listeners");
        clearList("com.dorsaro.getx.forall.app.instatrack.utils.ActivityTracker", "activities");
    }

    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clearStatic(String className, String name) {
        try {
            field(className, name).set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearList(String className, String name) {
        try {
            ((List<?>) field(className, name).get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with the clock moving, until the condition holds (or fails after 15 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Each round checks the condition, asserts the 15 s deadline, advances the looper by 20 ms
        // and sleeps 20 ms of real time. A condition that already holds returns without any
        // idling.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(20);
            sleep(20);
        }
    }

    /** Waits until the first sync has finished ("loadData" in the preferences "DATA"). */
    public static void waitForFirstSync(Context context) {
        waitFor("the first sync", () -> context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("loadData", false));
    }

    public static void idle(long millis) {
        // Advances Robolectric's main-looper clock by millis and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** What a user types into the Instagram login form: the server answers with the app's redirect. */
    public static String submitLoginForm(String username, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                InstagramPrivateClient.getBaseUrl() + "/accounts/login/").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read directly.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        // Fields are URL-encoded as UTF-8. redirect_uri is the app's REDIRECT_URI, so the returned
        // Location points back to the app.
        String form = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                + "&redirect_uri=" + URLEncoder.encode(InstaAuthorizeP.REDIRECT_URI, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** Logs in through the login screen and returns the intent it ends with (MainActivity). */
    public static Intent logIn(String username) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        WebView webView = login.get().findViewById(R.id.webView);
        String redirect = submitLoginForm(username, "secret");
        // The redirect is handed to the login WebView's client as a browser would. It must return
        // true, meaning the app took the URL itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        // peek waits without consuming the intent; the get on the next line takes it.
        waitFor("the main screen", () -> shadowOf(login.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        // The login activity is taken down before its intent is returned.
        login.pause().stop().destroy();
        return next;
    }

    /** The texts of the TextViews (and Buttons) on screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or has no visible area, is skipped along with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

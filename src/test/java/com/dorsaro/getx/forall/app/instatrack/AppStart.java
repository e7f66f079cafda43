/*
 * Starts both local servers once for the class, then launches the app from its launcher intent and
 * walks the activities each screen starts by itself, printing each screen's visible text. Every
 * activity is built with Robolectric and given two seconds of looper time before it is read. The
 * next intent is taken from the activity, or failing that from the application, and the walk ends
 * when none was started or after MAX_SCREENS.
 */
package com.dorsaro.getx.forall.app.instatrack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.GetXServer;
import stubserver.InstagramServer;

/**
 * The start (README, `mvn test -Pstart`): the local GetX and Instagram servers, then the app as
 * Android starts it (TrackerApplication, then the manifest's launcher activity), following the
 * screens it opens by itself, and the text each one shows. With -Dstart.user=NAME (a seeded
 * Instagram account) it first logs in through the login screen, so the start finds a stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Upper bound on screens followed, so screens that keep starting one another still end the
     * run.
     */
    private static final int MAX_SCREENS = 5;

    @BeforeClass
    public static void startServers() {
        System.out.println("GetX server:      " + GetXServer.start());
        System.out.println("Instagram server: " + InstagramServer.start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application:      " + app.getClass().getName());
        // The empty default skips the login, so the start finds no stored session.
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            TestApp.logIn(user);
            System.out.println("Logged in as:     " + user + " (a stored session for the next start)");
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            Activity activity = launch(intent);
            print(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // Starts made through the application context are recorded on the application's
            // shadow, so that is checked when the activity recorded none.
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static Activity launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            // The class named by the intent's component is loaded and checked to be an Activity; a
            // missing class becomes an IllegalStateException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The deadline is on the uptime clock; waitFor's condition only turns true once two
        // seconds have passed, which lets delayed work and delayed starts run before the screen is
        // read.
        long settled = SystemClock.uptimeMillis() + 2000;
        TestApp.waitFor("the screen to settle", () -> SystemClock.uptimeMillis() >= settled);
        return controller.get();
    }

    private static void print(Activity activity) {
        System.out.println();
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : TestApp.visibleTexts(activity)) {
            // Blank texts are skipped.
            if (!text.trim().isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }
}

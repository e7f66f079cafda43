/*
 * Starts WelcomeActivity with and without a stored session and checks where it leads. Without one
 * it waits for the GetX settings, shows the login button and starts LoginActivity only on a tap;
 * with a session from TestApp.logIn the button stays hidden and MainActivity starts after a delay,
 * checked by idling just under and just over one second.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.tornedex.getxapi.GetXSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: start-up to the login button, or with a stored session to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void withoutSessionTheLoginButtonOpensLogin() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The settings arrive asynchronously; the button is checked only once the config exists.
        TestApp.waitFor("the settings", () -> GetXSettingManager.getInstance(welcome.get()).getConfig() != null);
        View button = welcome.get().findViewById(R.id.login_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // A second and a half of idle must start nothing: without a session the screen only moves
        // on a tap.
        TestApp.idle(1500);
        assertNull(shadowOf(welcome.get()).peekNextStartedActivity());

        button.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withStoredSessionMainOpensAfterOneSecond() throws Exception {
        TestApp.logIn("tracker_me");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(View.GONE, welcome.get().findViewById(R.id.login_btn).getVisibility());
        // 900 ms start nothing and 200 more start MainActivity, so the delay lies between 0.9 and
        // 1.1 seconds; peek leaves the intent in place for the get below.
        TestApp.idle(900);
        assertNull(shadowOf(welcome.get()).peekNextStartedActivity());
        TestApp.idle(200);
        assertNotNull(shadowOf(welcome.get()).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

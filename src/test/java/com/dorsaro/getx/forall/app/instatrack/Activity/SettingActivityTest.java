/*
 * Checks the logout flow of SettingActivity for an account TestApp has logged in: the confirmation
 * dialog names the account, and confirming clears both the private-API user and the stored
 * account, finishes the settings screen and starts LoginActivity with the old username passed
 * along. setUp logs in before the activity is built, since the dialog text reads the current
 * account.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** J15: logging out from the settings ends the session and asks to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
        TestApp.logIn("tracker_me");
    }

    @Test
    public void logoutClearsTheSessionAndOpensRelogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_logout).performClick();
        // The confirmation must name the logged-in account.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log out of tracker_me?", confirm.getContentText());

        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // idle lets the work posted by the confirm run before the session and the started activity
        // are checked.
        TestApp.idle(100);

        assertNull(InstagramPrivateUserManager.getInstance().getCurrentUser());
        assertNull(AccountManager.getInstance(settings).loadCurrentUser());
        assertTrue(settings.isFinishing());
        Intent relogin = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        // The username of the account just logged out travels in EXTRA_RELOGIN_USERNAME.
        assertEquals("tracker_me", relogin.getStringExtra("EXTRA_RELOGIN_USERNAME"));
    }
}

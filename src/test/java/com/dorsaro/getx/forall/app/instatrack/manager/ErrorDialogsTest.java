/*
 * Checks how the main screen's refresh (menu item 1) reacts to Instagram errors. Each test logs in
 * and syncs first, then changes InstagramServer's state and refreshes. Resetting the server leads
 * to an error dialog that offers a new login, and the checkpoint flag leads to a WebActivity
 * opened on a challenge URL.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsaro.getx.forall.app.instatrack.Activity.LoginActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.WebActivity;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.CoinScreens;
import com.dorsaro.getx.forall.app.instatrack.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.InstagramServer;

/** J16: Instagram errors met by the main screen's refresh. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = CoinScreens.mainScreen().get();
    }

    private void refresh() {
        shadowOf(main).clickMenuItem(1);
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        // Resetting the server after the login means the refresh meets an expired session.
        InstagramServer.reset();
        refresh();
        // Other dialogs may appear first, so the wait holds out for an error-type SweetAlertDialog
        // specifically.
        TestApp.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentText().contains("tracker_me"));

        // Confirming must start LoginActivity with the username in EXTRA_RELOGIN_USERNAME.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent relogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("tracker_me", relogin.getStringExtra("EXTRA_RELOGIN_USERNAME"));
    }

    @Test
    public void checkpointOpensTheCheckpointPage() {
        InstagramServer.setCheckpointRequired(true);
        refresh();
        // The test waits for any started activity, then checks that it is WebActivity and that its
        // URL extra contains /challenge/.
        TestApp.waitFor("the checkpoint page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("sample_ARG_URL").contains("/challenge/"));
    }
}

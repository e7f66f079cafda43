/*
 * Drives MainActivity under Robolectric after TestApp logs an account in, and checks what the main
 * screen shows and does: its tabs, toolbar title and coin counter, the relation counts of the
 * first sync, the settings button, a logout followed by another account's login, and a coin event
 * pushed through EventDispatcher. Each test starts from TestApp.setUp and a fresh activity built
 * from the intent TestApp.logIn returns. The coin balance and the synced counts arrive
 * asynchronously, so they are awaited through TestApp.waitFor, waitForFirstSync and idle rather
 * than read at once.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.event.EventDispatcher;

import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity built fresh for each test by setUp; the logout test builds a second one for the
     * next account.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
        // The intent from TestApp.logIn carries the logged-in account into MainActivity, and
        // setup() runs create, start and resume so the views exist before the tests look them up.
        main = Robolectric.buildActivity(MainActivity.class, TestApp.logIn("tracker_me")).setup().get();
    }

    /**
     * Reads the counter's current text; it is called inside waitFor conditions because the balance
     * only arrives after the activity is built.
     */
    private String coins() {
        return ((TextView) main.findViewById(R.id.tv_coin_amount)).getText().toString();
    }

    /** J3: five tabs, the account in the toolbar, GetX coins in the counter (both hide and show on request), the first sync, settings. */
    @Test
    public void mainScreenShowsTabsCoinsAndTheFirstSync() {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // Tab index 4 is the store: its content description is the store title, the same string
        // the toolbar title takes when that tab is selected further down.
        assertEquals(main.getString(R.string.tab_title_store), tabs.getTabAt(4).getContentDescription());
        assertEquals("tracker_me", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The balance is fetched after start, so the test polls until the counter reads 50 instead
        // of asserting at once.
        TestApp.waitFor("the GetX coins", () -> coins().equals("50"));
        main.setCoinVisible(false);
        main.setToolbarVisible(false);
        assertEquals(View.GONE, main.findViewById(R.id.tv_coin_amount).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        main.setCoinVisible(true);
        main.setToolbarVisible(true);
        // isShown needs the view and every ancestor to be visible, so this also proves the toolbar
        // came back along with both coin views.
        assertTrue(main.findViewById(R.id.tv_coin_amount).isShown() && main.findViewById(R.id.Iv_coin_image).isShown());

        TestApp.waitForFirstSync(main);
        // waitForFirstSync returns once the sync is done; the extra idle lets the lists post their
        // counts before the visible texts are read.
        TestApp.idle(100);
        List<String> texts = TestApp.visibleTexts(main);
        // Each count is the visible text right after its label, so the label's index plus one
        // gives its number, e.g. the text after Fans must be 6.
        assertEquals("6", texts.get(texts.indexOf("Fans") + 1));
        assertEquals("2", texts.get(texts.indexOf("Mutual Friends") + 1));
        assertEquals("3", texts.get(texts.indexOf("Non-Followers") + 1));

        tabs.getTabAt(4).select();
        assertEquals(main.getString(R.string.tab_title_store), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The settings button is found as the toolbar's ImageButton child rather than by id; each
        // such child is clicked, and the next started activity must be SettingActivity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J3: after a logout from the settings, the next account's main screen runs its own first sync. */
    @Test
    public void nextAccountGetsItsFirstSyncAfterLogout() throws Exception {
        // The first account is fully synced before logging out, so the counts checked later can
        // only come from a new first sync of the next account.
        TestApp.waitForFirstSync(main);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_logout).performClick();
        // The logout asks for confirmation in a SweetAlert dialog, whose confirm button is reached
        // through the library's own view id.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.idle(100);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A second MainActivity after logging in as another account; its counts of 2 and 1 differ
        // from the first account's 6 and 2, which shows it ran its own sync.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, TestApp.logIn("bob_trails")).setup().get();
        TestApp.waitForFirstSync(next);
        TestApp.idle(100);
        List<String> texts = TestApp.visibleTexts(next);
        assertEquals("2", texts.get(texts.indexOf("Fans") + 1));
        assertEquals("1", texts.get(texts.indexOf("Mutual Friends") + 1));
    }

    /** J17: a coin event dispatched to the foreground screen updates the counter and shows an alert. */
    @Test
    public void dispatchedCoinEventUpdatesTheCounterAndAlerts() {
        TestApp.waitFor("the GetX coins", () -> coins().equals("50"));
        TestApp.waitForFirstSync(main);
        // The first argument becomes the balance the counter shows and the second the alert text,
        // as the asserts below check; it reaches the screen in the foreground.
        EventDispatcher.dispatchIfEnabled("120", "You got 70 free coins");
        // A second of idle time lets the dispatched event reach the activity and its dialog show
        // before the counter is read.
        TestApp.idle(1000);
        assertEquals("120", coins());
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("You got 70 free coins", alert.getContentText());
    }
}

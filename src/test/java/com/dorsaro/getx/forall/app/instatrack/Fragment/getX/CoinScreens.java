/*
 * Shared entry points for the screen tests. mainScreen gives a logged-in MainActivity whose first
 * sync has finished, built on top of TestApp.setUp. The int constants are tab indexes in the main
 * tabLayout, used with openTab, which selects a tab and waits until a fragment of the requested
 * type is added. fragment searches the activity's whole fragment tree depth first, so tests can
 * reach fragments nested inside child fragment managers.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The main screen after a login, its tabs, and the fragments they show. */
public final class CoinScreens {
    public static final int GET_FOLLOWERS = 2;
    public static final int GET_LIKES = 3;
    public static final int COIN_STORE = 4;

    private CoinScreens() {
    }

    /** Logs tracker_me in and opens the main screen once its first sync is done. */
    public static ActivityController<MainActivity> mainScreen() throws Exception {
        // Must run before the login so the login and the first sync meet reset servers and cleared
        // singletons.
        TestApp.setUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestApp.logIn("tracker_me")).setup();
        MainActivity main = controller.get();
        TestApp.waitForFirstSync(main);
        // Gives posted UI work from the finished sync 100 ms of looper time before the tests read
        // views.
        TestApp.idle(100);
        return controller;
    }

    /** Selects the tab and returns the fragment of that type it shows. */
    public static <T extends Fragment> T openTab(MainActivity main, int tab, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // The fragment is attached after the tab selection takes effect, so the test waits for it
        // under TestApp.waitFor's 15 s limit.
        TestApp.waitFor(type.getSimpleName(), () -> fragment(main, type) != null);
        return fragment(main, type);
    }

    /** The first added fragment of that type, nested ones included, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth first: a fragment is matched before its children, and the first fragment's whole
        // subtree is searched before later siblings. Fragments that are not added are skipped
        // together with their children.
        for (Fragment f : fragments) {
            if (f.isAdded() && type.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}

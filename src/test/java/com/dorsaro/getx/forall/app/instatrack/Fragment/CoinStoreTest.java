/*
 * Checks the coin store and the follower offers of the MainActivity that CoinScreens.mainScreen
 * opens, where the account holds 50 coins. A coin offer tap starts PayConfirmActivity; a follower
 * offer costing more than the balance opens the not-enough-coins dialog, whose two buttons move
 * the main pager to the coin store and pick its first or second inner page. CoinScreens.openTab
 * selects a tab and returns its fragment, and notEnoughCoins waits for the dialog fragment by its
 * tag.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.PayConfirmActivity;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.CoinScreens;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXBuyFollowerFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = CoinScreens.mainScreen().get();
    }

    /** The coin offers of the settings; a tap passes the purchase checks to the SuperBox pay screen. */
    @Test
    public void aCoinOfferTapOpensTheSuperBoxPayScreen() {
        // The store lists three coin offers from the settings.
        RecyclerView offers = CoinScreens.openTab(main, CoinScreens.COIN_STORE, BuyCoinFragment.class).recyclerView;
        assertEquals(3, offers.getAdapter().getItemCount());

        // The first offer passes the purchase checks, so the tap starts PayConfirmActivity,
        // recorded on the main activity.
        offers.getChildAt(0).findViewById(R.id.layout_buy_item).performClick();

        assertEquals(PayConfirmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 640 coins for 200 followers with 50: the dialog's buy and free buttons open the store's two tabs. */
    @Test
    public void tooFewCoinsOpenTheDialogWhoseButtonsReachTheStoreTabs() {
        RecyclerView offers = (RecyclerView) CoinScreens.openTab(main, CoinScreens.GET_FOLLOWERS, GetXBuyFollowerFragment.class)
                .getView().findViewById(R.id.recycler_buy_follow);

        // The third follower offer costs more than the 50 coins held, so the tap opens the dialog
        // instead of buying.
        offers.getChildAt(2).findViewById(R.id.layout_buy_item).performClick();
        // The confirm button selects the store tab with its inner pager on page 0.
        notEnoughCoins().btn_confirm.performClick();
        TestApp.idle(100);
        assertEquals(CoinScreens.COIN_STORE, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(0, CoinScreens.fragment(main, CoinFragment.class).viewPager.getCurrentItem());

        // The followers tab is reopened first, because the previous dialog left the main pager on
        // the store.
        CoinScreens.openTab(main, CoinScreens.GET_FOLLOWERS, GetXBuyFollowerFragment.class);
        offers.getChildAt(2).findViewById(R.id.layout_buy_item).performClick();
        // The neutral button selects the store tab with its inner pager on page 1.
        notEnoughCoins().btn_neutral.performClick();
        TestApp.idle(100);
        assertEquals(CoinScreens.COIN_STORE, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, CoinScreens.fragment(main, CoinFragment.class).viewPager.getCurrentItem());
    }

    private DialogNotCoinFragment notEnoughCoins() {
        // The dialog fragment appears asynchronously, so it is polled for by its tag before the
        // cast.
        TestApp.waitFor("the not-enough-coins dialog", () -> main.getSupportFragmentManager().findFragmentByTag("Not Coin") != null);
        return (DialogNotCoinFragment) main.getSupportFragmentManager().findFragmentByTag("Not Coin");
    }
}

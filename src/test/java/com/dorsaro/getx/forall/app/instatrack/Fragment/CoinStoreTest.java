package com.dorsaro.getx.forall.app.instatrack.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.PayConfirmActivity;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.CoinSession;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXBuyFollowerFragment;
import com.dorsaro.getx.forall.app.instatrack.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CoinSession.logIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ViewPager pager(int id) {
        return (ViewPager) activity.findViewById(id);
    }

    @Test
    public void aCoinOfferTapOpensTheSuperBoxPayScreen() {
        pager(R.id.viewPager).setCurrentItem(4);
        CoinSession.waitFor(() -> CoinSession.fragment(activity, BuyCoinFragment.class) != null);
        RecyclerView offers = CoinSession.fragment(activity, BuyCoinFragment.class).recyclerView;
        assertEquals(3, offers.getAdapter().getItemCount());

        offers.getChildAt(0).findViewById(R.id.layout_buy_item).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tooFewCoinsOpenTheDialogWhoseButtonsReachTheStoreTabs() {
        pager(R.id.viewPager).setCurrentItem(2);
        CoinSession.waitFor(() -> CoinSession.fragment(activity, GetXBuyFollowerFragment.class) != null);
        RecyclerView offers = (RecyclerView) CoinSession.fragment(activity, GetXBuyFollowerFragment.class)
                .getView().findViewById(R.id.recycler_buy_follow);

        offers.getChildAt(2).findViewById(R.id.layout_buy_item).performClick();
        DialogNotCoinFragment dialog = notEnoughCoins();
        dialog.btn_confirm.performClick();
        CoinSession.waitFor(() -> CoinSession.fragment(activity, CoinFragment.class).viewPager != null);
        assertEquals(4, pager(R.id.viewPager).getCurrentItem());
        assertEquals(0, CoinSession.fragment(activity, CoinFragment.class).viewPager.getCurrentItem());

        pager(R.id.viewPager).setCurrentItem(2);
        CoinSession.waitFor(() -> true);
        offers.getChildAt(2).findViewById(R.id.layout_buy_item).performClick();
        notEnoughCoins().btn_neutral.performClick();
        CoinSession.waitFor(() -> true);
        assertEquals(4, pager(R.id.viewPager).getCurrentItem());
        assertEquals(1, CoinSession.fragment(activity, CoinFragment.class).viewPager.getCurrentItem());
    }

    private DialogNotCoinFragment notEnoughCoins() {
        CoinSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Not Coin") != null);
        DialogNotCoinFragment dialog = (DialogNotCoinFragment) activity.getSupportFragmentManager().findFragmentByTag("Not Coin");
        assertNotNull(dialog.btn_confirm);
        return dialog;
    }
}

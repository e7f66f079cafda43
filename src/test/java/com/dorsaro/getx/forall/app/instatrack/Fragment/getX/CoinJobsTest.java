package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.SelectPhotoActivity;
import com.dorsaro.getx.forall.app.instatrack.Fragment.CoinFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.RateHelper;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.GetXServer;
import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CoinSession.logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private <T extends android.support.v4.app.Fragment> T openTab(int tab, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        CoinSession.waitFor(() -> CoinSession.fragment(activity, type) != null);
        return CoinSession.fragment(activity, type);
    }

    private SweetAlertDialog latestDialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps rate us, confirms, and comes back from the store after awayMillis. */
    private RecyclerView rateAndReturn(long awayMillis) throws Exception {
        openTab(4, CoinFragment.class).setSelectLastTab(true);
        GetXFreeCoinFragment free = openTab(4, GetXFreeCoinFragment.class);
        RecyclerView panels = (RecyclerView) free.getView().findViewById(R.id.recycler_get_coin);
        assertEquals(2, panels.getAdapter().getItemCount());

        panels.getChildAt(0).findViewById(R.id.Rl_get_coin).performClick();
        CoinSession.waitFor(() -> free.getChildFragmentManager().findFragmentByTag("Rate Us") != null);
        ((DialogNotCoinFragment) free.getChildFragmentManager().findFragmentByTag("Rate Us")).getDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("play.google.com"));

        controller.pause();
        Field pauseTime = RateHelper.class.getDeclaredField("pauseTime");
        pauseTime.setAccessible(true);
        pauseTime.setLong(free.rateHelper, System.currentTimeMillis() - awayMillis);
        controller.resume();
        CoinSession.waitFor(() -> true);
        return panels;
    }

    @Test
    public void rateUsIsClaimedOnReturnFromTheStore() throws Exception {
        RecyclerView panels = rateAndReturn(16000);

        CoinSession.waitFor(() -> panels.getAdapter().getItemCount() == 1);
        assertEquals(GetXServer.START_COINS + 20, UserSession.getMasterUser().coins);
        assertEquals(activity.getString(R.string.title_succe), latestDialog().getTitleText());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void aQuickReturnClaimsNothing() throws Exception {
        RecyclerView panels = rateAndReturn(5000);

        assertEquals(activity.getString(R.string.getx_rate_undone), latestDialog().getContentText());
        assertEquals(2, panels.getAdapter().getItemCount());
        assertEquals(GetXServer.START_COINS, UserSession.getMasterUser().coins);
    }

    @Test
    public void followersBoughtWithCoins() {
        GetXBuyFollowerFragment follow = openTab(2, GetXBuyFollowerFragment.class);
        RecyclerView offers = (RecyclerView) follow.getView().findViewById(R.id.recycler_buy_follow);

        offers.getChildAt(0).findViewById(R.id.layout_buy_item).performClick();

        CoinSession.waitFor(() -> latestDialog().getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(activity.getString(R.string.getx_purchase_follows_succ), latestDialog().getContentText());
        assertEquals(GetXServer.START_COINS - 40, UserSession.getMasterUser().coins);
    }

    @Test
    public void likesBoughtForAPickedPost() {
        GetXSelectPhotoFragment picker = openTab(3, GetXSelectPhotoFragment.class);
        RecyclerView grid = (RecyclerView) picker.getView().findViewById(R.id.selectMedia_recycler);
        CoinSession.waitFor(() -> grid.getAdapter().getItemCount() == InstagramServer.PAGE_SIZE);
        picker.loadMore();
        CoinSession.waitFor(() -> grid.getAdapter().getItemCount() == 5);

        grid.getChildAt(0).findViewById(R.id.id_num).performClick();
        Intent picked = shadowOf(activity).getNextStartedActivity();
        SelectPhotoActivity host = Robolectric.buildActivity(SelectPhotoActivity.class, picked).setup().get();
        CoinSession.waitFor(() -> CoinSession.fragment(host, GetXBuyLikeFragment.class) != null);
        RecyclerView offers = (RecyclerView) CoinSession.fragment(host, GetXBuyLikeFragment.class).getView().findViewById(R.id.recycler_buy_like);

        offers.getChildAt(1).findViewById(R.id.layout_buy_item).performClick();

        CoinSession.waitFor(() -> latestDialog().getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(host.getString(R.string.getx_purchase_likes_succ), latestDialog().getContentText());
        assertEquals(GetXServer.START_COINS - 20, UserSession.getMasterUser().coins);
    }
}

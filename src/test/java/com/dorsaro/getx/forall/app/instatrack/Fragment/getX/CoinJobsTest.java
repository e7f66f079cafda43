/*
 * Exercises earning and spending coins through the main screen's coin tabs against GetXServer,
 * checking the master user's balance against GetXServer.START_COINS. setUp keeps the
 * ActivityController so the rate-us path can pause and resume the main screen. Outcomes are read
 * from the latest SweetAlertDialog, which ShadowDialog records, so each assertion sees whichever
 * dialog was shown last. Screens started by an intent, such as the offer wall and the media
 * pickers, are built with Robolectric from the intent the previous screen started.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Activity.BigOfferActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.MainActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.SelectPhotoActivity;
import com.dorsaro.getx.forall.app.instatrack.Activity.SelectVideoActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.OfferListAdapter;
import com.dorsaro.getx.forall.app.instatrack.Fragment.CoinFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.GetLikesAndViewsFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.dorsaro.getx.forall.app.instatrack.manager.RateHelper;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.GetXServer;
import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        controller = CoinScreens.mainScreen();
        main = controller.get();
    }

    /**
     * The cast throws if the most recent dialog is not a SweetAlertDialog.
     */
    private static SweetAlertDialog latestDialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps rate us on the free-coin page, confirms, and comes back from the store after awayMillis. */
    private RecyclerView rateAndReturn(long awayMillis) throws Exception {
        // setSelectLastTab is set on CoinFragment first; GetXFreeCoinFragment is then looked up on
        // the same outer tab.
        CoinScreens.openTab(main, CoinScreens.COIN_STORE, CoinFragment.class).setSelectLastTab(true);
        GetXFreeCoinFragment free = CoinScreens.openTab(main, CoinScreens.COIN_STORE, GetXFreeCoinFragment.class);
        RecyclerView panels = (RecyclerView) free.getView().findViewById(R.id.recycler_get_coin);
        // Two panels: rate us at index 0 and the offer wall at index 1.
        assertEquals(2, panels.getAdapter().getItemCount());

        panels.getChildAt(0).findViewById(R.id.Rl_get_coin).performClick();
        // The dialog fragment is added asynchronously, so the test waits for the tag "Rate Us"
        // before pressing confirm.
        TestApp.waitFor("the rate-us dialog", () -> free.getChildFragmentManager().findFragmentByTag("Rate Us") != null);
        ((DialogNotCoinFragment) free.getChildFragmentManager().findFragmentByTag("Rate Us")).getDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming starts an activity on the application whose data string holds the store's web
        // address.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("play.google.com"));

        // After pause, RateHelper's private pauseTime is back-dated by reflection to now minus
        // awayMillis. The resume then sees that much time away without the test waiting for it:
        // 16000 ms counts as rated, 5000 ms does not.
        controller.pause();
        Field pauseTime = RateHelper.class.getDeclaredField("pauseTime");
        pauseTime.setAccessible(true);
        pauseTime.setLong(free.rateHelper, System.currentTimeMillis() - awayMillis);
        controller.resume();
        TestApp.idle(100);
        return panels;
    }

    /** The rate-us task is claimed (task act), its 20 coins credited and the reward shown. */
    @Test
    public void rateUsIsClaimedOnReturnFromTheStore() throws Exception {
        // 16000 ms away is past the 15 s limit, so the task is claimed.
        RecyclerView panels = rateAndReturn(16000);

        // The claimed panel is removed, so the panel count drops from 2 to 1.
        TestApp.waitFor("the claimed panel to go", () -> panels.getAdapter().getItemCount() == 1);
        assertEquals(GetXServer.START_COINS + 20, UserSession.getMasterUser().coins);
        assertEquals(main.getString(R.string.title_succe), latestDialog().getTitleText());
        assertTrue(latestDialog().isShowing());
    }

    /** Back from the store within 15 s: not rated, nothing claimed. */
    @Test
    public void aQuickReturnClaimsNothing() throws Exception {
        // 5000 ms away: the undone message is shown, both panels remain and the balance is
        // unchanged.
        RecyclerView panels = rateAndReturn(5000);

        assertEquals(main.getString(R.string.getx_rate_undone), latestDialog().getContentText());
        assertEquals(2, panels.getAdapter().getItemCount());
        assertEquals(GetXServer.START_COINS, UserSession.getMasterUser().coins);
    }

    /** An offer-wall task opened, its app installed, claimed when the screen resumes. */
    @Test
    public void anOfferWallTaskIsClaimedOnResumeOnceDone() {
        // Clears the cached task list so the wait below sees the list the free-coin page loads.
        UserSession.tasks = null;
        CoinScreens.openTab(main, CoinScreens.COIN_STORE, CoinFragment.class).setSelectLastTab(true);
        GetXFreeCoinFragment free = CoinScreens.openTab(main, CoinScreens.COIN_STORE, GetXFreeCoinFragment.class);
        TestApp.waitFor("the task list", () -> UserSession.tasks != null);
        ((RecyclerView) free.getView().findViewById(R.id.recycler_get_coin)).getChildAt(1).findViewById(R.id.Rl_get_coin).performClick();
        // The offer wall is built from the intent the main screen started when the second panel
        // was clicked.
        ActivityController<BigOfferActivity> wall = Robolectric.buildActivity(BigOfferActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView tasks = (RecyclerView) wall.get().findViewById(R.id.recycler_big_offer);
        assertEquals(UserSession.tasks.size(), tasks.getAdapter().getItemCount());
        // The row count equals the task count, so the task's index in UserSession.tasks is also
        // its row index.
        int notes = UserSession.tasks.indexOf(task("app_notes"));

        tasks.getChildAt(notes).findViewById(R.id.Layout_big_offer).performClick();
        assertEquals(task("app_notes").url, shadowOf(wall.get()).getNextStartedActivity().getDataString());
        // Registering a package named by the task key makes its app appear installed. The pause
        // and resume of the wall then let the claim happen.
        PackageInfo installed = new PackageInfo();
        installed.packageName = task("app_notes").key;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        wall.pause().resume();

        TestApp.waitFor("the claim", () -> main.getString(R.string.getx_task_purchase_succ).equals(latestDialog().getContentText()));
        // The installed-app task pays 30 coins.
        assertEquals(GetXServer.START_COINS + 30, UserSession.getMasterUser().coins);
    }

    /**
     * Linear search by id. It throws AssertionError when no task has that id, so a missing task
     * fails the test with a plain message.
     */
    private static GxTask task(String id) {
        for (GxTask task : UserSession.tasks) {
            if (task.id.equals(id)) {
                return task;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /** 10 followers for 40 of the 50 coins. */
    @Test
    public void followersBoughtWithCoins() {
        GetXBuyFollowerFragment follow = CoinScreens.openTab(main, CoinScreens.GET_FOLLOWERS, GetXBuyFollowerFragment.class);
        RecyclerView offers = (RecyclerView) follow.getView().findViewById(R.id.recycler_buy_follow);

        offers.getChildAt(0).findViewById(R.id.layout_buy_item).performClick();

        // The purchase completes asynchronously, so the test waits for a success-type dialog
        // before checking the text and the 40-coin charge.
        TestApp.waitFor("the success dialog", () -> latestDialog().getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(main.getString(R.string.getx_purchase_follows_succ), latestDialog().getContentText());
        assertEquals(GetXServer.START_COINS - 40, UserSession.getMasterUser().coins);
    }

    /** The own posts page in; a picked post's 20 likes bought for 20 coins. */
    @Test
    public void likesBoughtForAPickedPost() {
        GetXSelectPhotoFragment picker = CoinScreens.openTab(main, CoinScreens.GET_LIKES, GetXSelectPhotoFragment.class);
        RecyclerView grid = (RecyclerView) picker.getView().findViewById(R.id.selectMedia_recycler);
        // The first page holds PAGE_SIZE posts. loadMore must bring the total to 5.
        TestApp.waitFor("the first page", () -> grid.getAdapter().getItemCount() == InstagramServer.PAGE_SIZE);
        picker.loadMore();
        TestApp.waitFor("the second page", () -> grid.getAdapter().getItemCount() == 5);

        // Clicking post 0 makes the main screen start SelectPhotoActivity, which is then built
        // from that intent.
        grid.getChildAt(0).findViewById(R.id.id_num).performClick();
        Intent picked = shadowOf(main).getNextStartedActivity();
        SelectPhotoActivity offersScreen = Robolectric.buildActivity(SelectPhotoActivity.class, picked).setup().get();
        TestApp.waitFor("the like offers", () -> CoinScreens.fragment(offersScreen, GetXBuyLikeFragment.class) != null);
        RecyclerView offers = (RecyclerView) CoinScreens.fragment(offersScreen, GetXBuyLikeFragment.class).getView().findViewById(R.id.recycler_buy_like);

        // The offer at index 1 is the one charged 20 coins.
        offers.getChildAt(1).findViewById(R.id.layout_buy_item).performClick();

        TestApp.waitFor("the success dialog", () -> latestDialog().getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(offersScreen.getString(R.string.getx_purchase_likes_succ), latestDialog().getContentText());
        assertEquals(GetXServer.START_COINS - 20, UserSession.getMasterUser().coins);
    }

    /** An in-app like offer whose store product is not loaded shows its coin price. */
    @Test
    public void anInAppOfferWithoutItsProductShowsItsCoinPrice() {
        GxOffer offer = new GxOffer();
        offer.type = "iap";
        offer.kind = "like";
        offer.coinPrice = 30;
        // The adapter gets a one-offer list and null as its third argument. With no store product
        // loaded, the row falls back to coinPrice.
        OfferListAdapter adapter = new OfferListAdapter(main, new ArrayList<BaseModel>(Collections.singletonList(offer)), null);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 1);

        adapter.onBindViewHolder(row, 1);

        // coinPrice 30 must appear as the text "30" on the buy button.
        assertEquals("30", ((TextView) row.itemView.findViewById(R.id.buy_confirm)).getText().toString());
    }

    /** The menu's video picker refuses a photo; a picked video gets the likes and views tabs. */
    @Test
    public void viewsOfferedForAPickedVideo() {
        // MENU_VIEWS opens the video picker, which is built from the intent it starts.
        shadowOf(main).clickMenuItem(MainActivity.MENU_VIEWS);
        SelectVideoActivity videos = Robolectric.buildActivity(SelectVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) CoinScreens.fragment(videos, GetXSelectVideoFragment.class).getView().findViewById(R.id.selectMedia_recycler);
        // The test waits on laid-out children rather than the adapter count, because the clicks
        // below use getChildAt.
        TestApp.waitFor("the first page", () -> grid.getChildCount() == InstagramServer.PAGE_SIZE);

        // Item 0 is a photo, so a getx_not_video dialog appears and nothing starts. Item 2 then
        // starts SelectPhotoActivity.
        grid.getChildAt(0).findViewById(R.id.id_num).performClick();
        assertEquals(videos.getString(R.string.getx_not_video), latestDialog().getContentText());
        grid.getChildAt(2).findViewById(R.id.id_num).performClick();
        SelectPhotoActivity offersScreen = Robolectric.buildActivity(SelectPhotoActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        TestApp.waitFor("the offers", () -> CoinScreens.fragment(offersScreen, GetLikesAndViewsFragment.class) != null);
        TabLayout tabs = (TabLayout) CoinScreens.fragment(offersScreen, GetLikesAndViewsFragment.class).getView().findViewById(R.id.tabLayout_gl);
        // A picked video gets two tabs, one for likes and one for views.
        assertEquals(2, tabs.getTabCount());
    }
}

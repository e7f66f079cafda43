/*
 * Runs UserSession and OfferSubmitter against GetXServer: loading settings, logging in, fetching
 * user info, spending coins on offers, earning them through tasks, and crediting paid coin offers.
 * setUp resets the server and clears the static UserSession.masterUser, so no user leaks from an
 * earlier test. It then fetches settings and logs in, each checked for success, so every test
 * starts logged in with GetXServer.START_COINS. Each asynchronous call gets its own Answer, and
 * Answer.await blocks until one callback has arrived.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxSetting;
import com.tornedex.getxapi.models.GxTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GetXServer;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private Context context;
    private User me;

    /** Records the one answer of a session or offer call. */
    static final class Answer implements UserSession.SessionCallback, OfferSubmitter.OfferCallback {
        /**
         * Set last in every callback, after ok and text, so a waiter that sees it true finds the
         * result fields already written.
         */
        boolean answered;
        boolean ok;
        /**
         * Holds the tips from onSuccess(String) or the message from onError. It stays null after
         * the no-argument onSuccess.
         */
        String text;

        @Override
        public void onSuccess() {
            ok = true;
            answered = true;
        }

        @Override
        public void onSuccess(String tips) {
            ok = true;
            text = tips;
            answered = true;
        }

        @Override
        public void onError(String error) {
            text = error;
            answered = true;
        }

        /**
         * Returns this, so a call reads as answer.await().ok.
         */
        Answer await() {
            TestApp.waitFor("an answer from the GetX stand-in", () -> answered);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        GetXServer.start();
        GetXServer.reset();
        context = RuntimeEnvironment.getApplication();
        // masterUser is static and outlives a test, so it is cleared before each one.
        UserSession.masterUser = null;
        me = new User();
        me.userId = 9001;
        me.userName = "tracker_me";
        me.followerCount = 6;

        Answer settings = new Answer();
        UserSession.fetchSettings(context, "", settings);
        assertTrue(settings.await().ok);

        Answer login = new Answer();
        // Passing the same user as both arguments is the step the test treats as logging in. Later
        // the credential is expected to carry unionId "9001".
        UserSession.followUser(context, me, me, login);
        assertTrue(login.await().ok);
    }

    /**
     * A linear search over getAllOffers by id. An unknown id throws AssertionError instead of
     * returning null, so a missing offer fails with its id named.
     */
    private static GxOffer offer(GxSetting settings, String id) {
        for (GxOffer offer : settings.getAllOffers()) {
            if (id.equals(offer.id)) {
                return offer;
            }
        }
        throw new AssertionError("no offer " + id);
    }

    @Test
    public void settingsLoginAndUserInfoReachTheSession() throws Exception {
        GxSetting settings = GetXSettingManager.getInstance(context).getConfig();
        // The box url must begin with the server url from the getx.api.url system property. This
        // shows the settings came from the configured server.
        assertTrue(settings.getSuperBoxConfig().getUrl().startsWith(System.getProperty("getx.api.url")));
        assertEquals("9001", GetxClient.getInstance(context).getCredential().unionId);
        assertTrue(UserSession.userSyncEnabled);

        Answer info = new Answer();
        UserSession.fetchMasterUser(context, "9001", info);
        assertTrue(info.await().ok);

        // Clearing the cached field makes the next line check that getMasterUser still yields the
        // fetched coins, START_COINS, and not just the cached object.
        UserSession.masterUser = null;
        assertEquals(GetXServer.START_COINS, UserSession.getMasterUser().coins);
    }

    @Test
    public void offersDebitCoinsOrAreRefusedAndTasksPayOnce() throws Exception {
        GxSetting settings = GetXSettingManager.getInstance(context).getConfig();
        GxOffer followers = offer(settings, "follow_10");
        GxOffer whoViewed = offer(settings, "whoview_10");

        Answer bought = new Answer();
        OfferSubmitter.submitUserOffer(context, me, followers, null, null, bought);
        assertTrue(bought.await().ok);
        assertNotNull(bought.text);
        // coins is the running balance the rest of the test checks. Here it is START_COINS minus
        // the price of follow_10.
        int coins = GetXServer.START_COINS - followers.coinPrice;
        assertEquals(coins, UserSession.getMasterUser().coins);

        Answer refused = new Answer();
        // Refused with "Not enough coins" and the balance unchanged. So whoview_10 costs more than
        // the balance left after follow_10.
        OfferSubmitter.submitUserOffer(context, me, whoViewed, null, null, refused);
        assertFalse(refused.await().ok);
        assertEquals("Not enough coins", refused.text);
        assertEquals(coins, UserSession.getMasterUser().coins);

        GxTask rate = settings.rateTask;
        Answer claimed = new Answer();
        // Claiming the rate task adds rate.reward to the balance.
        OfferSubmitter.submitTask(context, rate, me, claimed);
        assertTrue(claimed.await().ok);
        coins += rate.reward;
        assertEquals(coins, UserSession.getMasterUser().coins);

        Answer again = new Answer();
        // A second claim of the same task is refused with "Task already completed" and pays
        // nothing.
        OfferSubmitter.submitTask(context, rate, me, again);
        assertFalse(again.await().ok);
        assertEquals("Task already completed", again.text);
        assertEquals(coins, UserSession.getMasterUser().coins);

        Answer tasks = new Answer();
        UserSession.fetchTasks(context, "9001", tasks);
        assertTrue(tasks.await().ok);
        // A completed task must no longer appear in the fetched task list.
        for (GxTask task : UserSession.tasks) {
            assertFalse(rate.id.equals(task.id));
        }

        Answer unlocked = new Answer();
        // The same offer refused earlier now succeeds. The task reward has lifted the balance to
        // at least its price.
        OfferSubmitter.submitUserOffer(context, me, whoViewed, null, null, unlocked);
        assertTrue(unlocked.await().ok);
        // Buying whoview_10 unlocks the top-10 view only, not the top-20 view.
        assertTrue(UserSession.getMasterUser().top10Unlocked);
        assertFalse(UserSession.getMasterUser().top20Unlocked);
    }

    /** An answer without its data object still reaches the caller as a success. */
    @Test
    public void aPaidCoinOfferCreditsItsCoins() throws Exception {
        GxOffer coins = GetXSettingManager.getInstance(context).getConfig().coinOffers.get(0);
        Answer paid = new Answer();
        OfferSubmitter.submitUserOffer(context, me, coins, "signature", "{\"orderId\":\"GPA.1234\"}", paid);
        assertTrue(paid.await().ok);
        // A coin offer adds its coins instead of debiting a price, so the balance becomes
        // START_COINS plus coins.coins.
        assertEquals(GetXServer.START_COINS + coins.coins, UserSession.getMasterUser().coins);

        GetXServer.answerNextOfferWithoutData();
        Answer bare = new Answer();
        OfferSubmitter.submitUserOffer(context, me, coins, "signature", "{\"orderId\":\"GPA.1235\"}", bare);
        assertTrue(bare.await().ok);
    }
}

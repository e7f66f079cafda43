package com.tornedex.getxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxResourceUser;
import com.tornedex.getxapi.models.GxSetting;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUser;
import com.tornedex.getxapi.models.GxUserBrief;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GetXServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetxClientTest {

    private GetxClient client;

    static final class Answer<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        GxError error;
    }

    static <T> Answer<T> call(Consumer<ResponseCallback<T>> request) throws InterruptedException {
        final Answer<T> answer = new Answer<>();
        request.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data, ResultBase target) {
                answer.data = data;
                answer.done.countDown();
            }

            @Override
            public void onFailure(GxError err, ResultBase target) {
                answer.error = err;
                answer.done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (answer.done.getCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer from the GetX stand-in", answer.done.getCount() == 0);
        return answer;
    }

    @Before
    public void setUp() throws Exception {
        GetXServer.start();
        GetXServer.reset();
        GetxClient.configure("https://api.tracker.example", "APP_ID_PLACEHOLDER", true);
        client = GetxClient.getInstance(RuntimeEnvironment.getApplication());
    }

    private GxUser login(String igUserId) throws InterruptedException {
        final GxUserBrief brief = new GxUserBrief();
        brief.userId = igUserId;
        brief.username = "user" + igUserId;
        brief.masterId = igUserId;
        Answer<com.tornedex.getxapi.models.response.LoginResponse> a = call(cb -> client.login("", "", brief, cb));
        assertNull(a.error);
        return a.data.data;
    }

    private static GxOffer offer(GxSetting settings, String id) {
        for (GxOffer offer : settings.getAllOffers()) {
            if (id.equals(offer.id)) {
                return offer;
            }
        }
        throw new AssertionError("no offer " + id);
    }

    private GxSetting settings() throws InterruptedException {
        Answer<com.tornedex.getxapi.models.response.SettingsResponse> a = call(cb -> client.fetchSettings("", cb));
        assertNull(a.error);
        return a.data.data;
    }

    @Test
    public void settingsComeFromTheServerWithItsApkUrl() throws Exception {
        GxSetting settings = settings();
        assertFalse(settings.coinOffers.isEmpty());
        assertTrue(settings.coinOffers.get(0).isInAppPurchase());
        assertTrue(settings.getSuperBoxConfig().getUrl().startsWith(System.getProperty("getx.api.url")));
        assertEquals(32, settings.getSuperBoxConfig().getMd5().length());
        assertEquals("9010", settings.configLogin.officialAccountId);
    }

    @Test
    public void loginCreatesTheUserAndStoresTheCredential() throws Exception {
        GxUser user = login("4242");
        assertEquals(GetXServer.START_COINS, user.coins);
        assertEquals("4242", client.getCredential().unionId);
        assertEquals("4242", client.getCredential().userId);

        Answer<com.tornedex.getxapi.models.response.UserInfoResponse> info = call(cb -> client.fetchUserInfo("4242", cb));
        assertEquals(GetXServer.START_COINS, info.data.data.coins);

        Answer<com.tornedex.getxapi.models.response.UserInfoResponse> unknown = call(cb -> client.fetchUserInfo("999", cb));
        assertEquals(404, unknown.error.code);
        assertEquals("User not found", unknown.error.message);
    }

    @Test
    public void offersDebitCoinsAndRefuseWhenTooFew() throws Exception {
        login("77");
        GxSetting settings = settings();
        final GxResourceUser resource = new GxResourceUser();
        resource.userId = "77";

        final GxOffer likes = offer(settings, "like_20");
        Answer<com.tornedex.getxapi.models.response.OfferResponse> bought = call(cb -> client.submitOffer(likes, resource, null, cb));
        assertEquals(GetXServer.START_COINS - likes.coinPrice, bought.data.data.user.coins);
        assertNotNull(bought.data.result.tips);

        final GxOffer unlock = offer(settings, "whoview_10");
        Answer<com.tornedex.getxapi.models.response.OfferResponse> unlocked = call(cb -> client.submitOffer(unlock, resource, null, cb));
        GxUser user = unlocked.data.data.user;
        user.refresh();
        assertTrue(user.top10Unlocked);
        assertFalse(user.top20Unlocked);

        final GxOffer followers = offer(settings, "follow_200");
        Answer<com.tornedex.getxapi.models.response.OfferResponse> refused = call(cb -> client.submitOffer(followers, resource, null, cb));
        assertEquals(400, refused.error.code);
        assertEquals("Not enough coins", refused.error.message);
    }

    @Test
    public void aTaskIsCreditedOnce() throws Exception {
        login("88");
        final GxTask rate = settings().rateTask;
        final GxResourceUser resource = new GxResourceUser();

        Answer<com.tornedex.getxapi.models.response.TaskActResponse> first = call(cb -> client.completeTask(rate, resource, cb));
        assertEquals(GetXServer.START_COINS + rate.reward, first.data.data.coins);
        assertTrue(GetXSettingManager.getInstance(RuntimeEnvironment.getApplication()).isRateUsPrompted("88"));

        Answer<com.tornedex.getxapi.models.response.TaskActResponse> second = call(cb -> client.completeTask(rate, resource, cb));
        assertEquals("Task already completed", second.error.message);

        Answer<com.tornedex.getxapi.models.response.TaskListResponse> open = call(cb -> client.fetchTaskList("88", cb));
        for (GxTask task : open.data.data) {
            assertFalse(rate.id.equals(task.id));
        }
        assertFalse(open.data.data.isEmpty());
    }
}

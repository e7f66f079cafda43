/*
 * Exercises InstagramPrivateClient against InstagramServer as user 9001 "tracker_me": asynchronous
 * follow and unfollow, synchronous paging, mapping failures to Error kinds, logout, and
 * cancellation. setUp resets the server and installs a fresh session and current user before each
 * test. Asynchronous calls report to a Result, which records the response or error and whether the
 * callback ran on the main looper. Synchronous failures arrive as InstagramException and are
 * unwrapped by syncError.
 */
package com.prilanor.instagramPrivateApi.Instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Handlers.checkPoint.CheckPointHandler;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramPrivateClientTest {
    private InstagramPrivateClient client;
    private InstagramPrivateUserManager users;

    @Before
    public void setUp() {
        InstagramServer.start();
        InstagramServer.reset();
        InstagramPrivateClient.init(RuntimeEnvironment.getApplication(), false);
        client = InstagramPrivateClient.getInstagramClient();
        users = InstagramPrivateUserManager.getInstance();
        User me = new User();
        me.userId = 9001;
        me.userName = "tracker_me";
        users.setSessionToken(InstagramServer.createSession("tracker_me"));
        users.setCurrentUser(me);
    }

    @Test
    public void followThenUnfollowChangesTheServerAndAnswersOnTheMainThread() {
        // The follow must change server state, not only the response.
        assertFalse(InstagramServer.isFollowing("9001", "9004"));
        Result<ResponseFollow> follow = new Result<>();
        client.onFollow("9004", follow);
        follow.await();
        assertTrue(follow.response.following);
        assertTrue(follow.onMainThread);
        assertTrue(InstagramServer.isFollowing("9001", "9004"));
        // A null max id asks for the first page. Passing nextMaxId back returns the second page,
        // which holds 3 users.
        ResponseUsers following = client.getUserFollowingSync("9001", null);
        assertEquals(9004, following.users.get(0).userId);
        assertTrue(following.moreAvailable);
        assertEquals(3, client.getUserFollowingSync("9001", following.nextMaxId).users.size());

        Result<ResponseFollow> unfollow = new Result<>();
        client.onUnfollow("9004", unfollow);
        unfollow.await();
        assertFalse(unfollow.response.following);
        assertFalse(InstagramServer.isFollowing("9001", "9004"));
    }

    @Test
    public void errorsAreMappedToTheirKinds() {
        // The feed of user 9009 fails with kind PRIVATE_USER.
        assertEquals(Error.PRIVATE_USER, syncError(() -> client.getUserFeedSync("9009", "")).kind);

        // failNext affects only the next request. A 200 status with a body that is not JSON must
        // still count as a data error.
        InstagramServer.failNext(200, "<html>not json</html>");
        assertTrue(syncError(() -> client.getMediaLikersSync("3001_9001")).isDataError());

        // A 400 response whose error_type is invalid_signature maps to isInvalidSignature.
        InstagramServer.failNext(400, "{\"status\":\"fail\",\"message\":\"Invalid signature\",\"error_type\":\"invalid_signature\"}");
        assertTrue(syncError(() -> client.getMediaCommentsSync("3001_9001", null)).isInvalidSignature());

        // The checkpoint flag stays on until cleared, so it is switched off before the next case.
        // The error must carry a url that CheckPointHandler recognises.
        InstagramServer.setCheckpointRequired(true);
        Error checkpoint = syncError(() -> client.getUserFollowersSync("9001", null));
        assertTrue(checkpoint.isCheckpointRequired());
        assertTrue(CheckPointHandler.isCheckPointUrl(checkpoint.checkPointUrl));
        InstagramServer.setCheckpointRequired(false);

        // An unknown token makes the server demand login. The client must then record the
        // logged-out user name and report userHasLoggedOut.
        users.setSessionToken("expired");
        assertTrue(syncError(() -> client.getUserFollowingSync("9001", null)).isLoginRequired());
        assertEquals("tracker_me", users.logoutedUserName);
        assertTrue(users.userHasLoggedOut());
    }

    @Test
    public void logoutClearsTheStoredSessionAndCanceledCallsStaySilent() {
        Result<ResponseFollow> canceled = new Result<>();
        // Cancelled straight after being issued. The check at the end of the test confirms no
        // callback ever arrives.
        client.onFollow("9004", canceled).cancel();

        client.onLogout(null);
        assertNull(users.getCurrentUser());
        assertNull(users.getSessionToken());
        assertEquals("tracker_me", users.logoutedUserName);
        // Initialising again reloads the stored state. The user must stay logged out, while the
        // logged-user list keeps one entry.
        InstagramPrivateClient.init(RuntimeEnvironment.getApplication(), false);
        assertNull(InstagramPrivateUserManager.getInstance().getCurrentUser());
        assertEquals(1, InstagramPrivateUserManager.getInstance().getLogUserList().size());
        // Runs every task queued on the main looper, so a late callback for the cancelled call
        // would have set done before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(canceled.done);
    }

    private interface SyncCall {
        Object run();
    }

    /**
     * Returns the Error inside an InstagramException. Any other exception propagates. If the call
     * returns normally, fail ends the test, and the return null only satisfies the compiler.
     */
    private static Error syncError(SyncCall call) {
        try {
            call.run();
        } catch (InstagramException e) {
            return e.getError();
        }
        fail("no error");
        return null;
    }

    static class Result<T> implements ApiRequestCallback<T> {
        T response;
        Error error;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T response, ApiCall call) {
            this.response = response;
            finish();
        }

        @Override
        public void onFailure(Error error, ApiCall call) {
            this.error = error;
            finish();
        }

        private void finish() {
            done = true;
            // Compares loopers at the moment the callback runs, to tell whether it was delivered
            // on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        void await() {
            TestApp.waitFor("an answer", () -> done);
            // Passes the error text as the message, so a failed call shows why.
            assertNull(String.valueOf(error), error);
            assertNotNull(response);
        }
    }
}

/*
 * Runs TrackDataManager syncs for user 9001 against InstagramServer into Realm. It then checks the
 * UserManager follower categories, the counts and flags saved in SharedPreferences, and the
 * sync-finished broadcasts. setUp logs the user in, opens the Realm through RealmHelper and
 * registers a receiver counting ACTION_SYNC_FINISHED. tearDown releases the TrackDataManager
 * singleton, so each test gets a new one. Both tests sync, change follows on the server, and sync
 * again to see what the second pass records.
 */
package com.tornedex.instatracklib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.instatracklib.model.RealmComment;
import com.tornedex.instatracklib.model.RealmLike;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class TrackDataManagerTest {
    private Application app;
    private Realm realm;
    /**
     * Local broadcasts of ACTION_SYNC_FINISHED. The receiver is registered anew in each setUp.
     */
    private int broadcasts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        InstagramServer.start();
        InstagramServer.reset();
        InstagramPrivateClient.init(app, true);
        User me = new User();
        me.userId = 9001;
        me.userName = "tracker_me";
        InstagramPrivateUserManager.getInstance().setSessionToken(InstagramServer.createSession("tracker_me"));
        InstagramPrivateUserManager.getInstance().setCurrentUser(me);
        RealmHelper.init(app, 2);
        realm = RealmHelper.getRealmInstance(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(TrackDataManager.ACTION_SYNC_FINISHED));
    }

    @After
    public void tearDown() {
        TrackDataManager.release();
    }

    private void sync() throws InterruptedException {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final boolean[] done = {false};
        TrackDataManager.getInstance("tracker_me", realm, 200).setLoadDataListener(new TrackDataManager.LoadDataListener() {
            @Override
            public void onSuccessful() {
                done[0] = true;
            }

            @Override
            public void onFailure(Error error) {
                fail(error.toString());
            }
        });
        long end = System.currentTimeMillis() + 20000;
        // Polls for at most 20 seconds. Each pass sleeps 20 ms, then runs the tasks queued on the
        // paused Robolectric main looper, where results are delivered.
        while (!done[0]) {
            assertTrue("sync timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs anything still queued after onSuccessful before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ids(List<RealmUser> users, boolean sorted) {
        List<String> ids = new ArrayList<>();
        for (RealmUser user : users) {
            ids.add(user.getInstagramId());
        }
        // Sorting is for lists compared as sets. Ranking checks pass false to keep the order the
        // query returned.
        if (sorted) {
            Collections.sort(ids);
        }
        return ids;
    }

    private void assertCounts(long[] counts, int[] flags) {
        // Preferences are stored under the user id "9001". The -1 defaults make a missing key fail
        // instead of matching.
        SharedPreferences prefs = app.getSharedPreferences("9001", Context.MODE_PRIVATE);
        String[] keys = {"Fans", "Mutual", "Non", "Newfollowers", "Lostfollowers"};
        // Parallel to keys: index i pairs each count key with its flag key.
        String[] flagKeys = {"fanFlag", "MutualFlag", "NonFlag", "newFlag", "lostFlag"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], counts[i], prefs.getLong(keys[i], -1));
            assertEquals(flagKeys[i], flags[i], prefs.getInt(flagKeys[i], -1));
        }
    }

    @Test
    public void secondSyncFindsNewAndLostFollowers() throws InterruptedException {
        sync();
        assertEquals(List.of("9002", "9003", "9004", "9005", "9006", "9009"), ids(UserManager.getFans(realm), true));
        assertEquals(List.of("9002", "9003"), ids(UserManager.getMutualFriendship(realm), true));
        assertEquals(List.of("9007", "9008", "9010"), ids(UserManager.getFollowingNotFollowByUsers(realm), true));
        // A first sync has nothing to compare against, so no follower counts as new or lost and
        // every flag is 0.
        assertEquals(0, UserManager.getNewfollowers(realm).size());
        assertEquals(0, UserManager.getLostfollowers(realm).size());
        assertCounts(new long[]{6, 2, 3, 0, 0}, new int[]{0, 0, 0, 0, 0});
        assertTrue(app.getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("loadData", false));
        assertEquals(1, broadcasts);

        // 9007 starts following while 9003 and 9005 stop. Fans become 6 + 1 - 2 = 5. 9003 moves
        // from mutual to not-following-back and 9007 replaces it, so mutual stays at 2.
        InstagramServer.setFollows("9007", "9001", true);
        InstagramServer.setFollows("9003", "9001", false);
        InstagramServer.setFollows("9005", "9001", false);
        sync();
        assertEquals(List.of("9002", "9004", "9006", "9007", "9009"), ids(UserManager.getFans(realm), true));
        assertEquals(List.of("9002", "9007"), ids(UserManager.getMutualFriendship(realm), true));
        assertEquals(List.of("9003", "9008", "9010"), ids(UserManager.getFollowingNotFollowByUsers(realm), true));
        assertEquals(List.of("9007"), ids(UserManager.getNewfollowers(realm), true));
        assertEquals(List.of("9003", "9005"), ids(UserManager.getLostfollowers(realm), true));
        assertCounts(new long[]{5, 2, 3, 1, 2}, new int[]{2, 0, 0, 1, 1});
        assertEquals(2, broadcasts);
    }

    @Test
    public void rankingsCountLikesAndCommentsOnTheAccountsPosts() throws InterruptedException {
        sync();
        // likes + comments: 9007 4+3, 9008 3+2, 9002 3+1, 9003 3+1, 9004 1+1, 9005 1, 9006 1 (ties by username)
        assertEquals(List.of("9007", "9008", "9002", "9003", "9004", "9005", "9006"),
                ids(UserManager.sortUserByCount(realm, "9001"), false));
        // The secret admirers are the non-followers from the ranking above, in the same order:
        // 9007 (7) and 9008 (5).
        assertEquals(List.of("9007", "9008"), ids(UserManager.getSecretAdmirers(realm, "9001"), false));
        // The 4 likes and 3 comments of 9007 match its 4+3 in the ranking comment.
        assertEquals(4, realm.where(RealmLike.class).endsWith("id", "9007").findAll().size());
        assertEquals(3, realm.where(RealmComment.class).equalTo("ownerUserId", "9007").findAll().size());

        InstagramServer.setFollows("9007", "9001", true);
        InstagramServer.setFollows("9003", "9001", false);
        InstagramServer.setFollows("9005", "9001", false);
        sync();
        // 9007 now follows and drops out. 9003 (4) and 9005 (1) stopped following and join, ranked
        // after 9008 (5).
        assertEquals(List.of("9008", "9003", "9005"), ids(UserManager.getSecretAdmirers(realm, "9001"), false));
    }
}

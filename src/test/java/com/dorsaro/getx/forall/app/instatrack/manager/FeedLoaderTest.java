/*
 * Checks FeedLoader paging and an AccountManager follower sync against InstagramServer, logged in
 * as user 9001 "tracker_me". setUp starts and resets the server, initialises
 * InstagramPrivateClient, then installs a fresh session token and current user, so each test
 * begins with the same server data and the same login. Each test registers a callback that adds to
 * the shared answers counter and throws on any error. await then blocks until that counter reaches
 * a running total.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaro.getx.forall.app.instatrack.TestApp;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {
    /**
     * Counts success callbacks over one whole test. JUnit builds a new instance per test, so it
     * starts at zero each time, and await targets are cumulative: 1 after refresh, 2 after
     * loadMore.
     */
    private int answers;

    @Before
    public void setUp() {
        InstagramServer.start();
        InstagramServer.reset();
        InstagramPrivateClient.init(RuntimeEnvironment.getApplication(), false);
        User me = new User();
        me.userId = 9001;
        me.userName = "tracker_me";
        InstagramPrivateUserManager.getInstance().setSessionToken(InstagramServer.createSession("tracker_me"));
        InstagramPrivateUserManager.getInstance().setCurrentUser(me);
    }

    @Test
    public void feedPagesInThroughRefreshAndLoadMore() {
        FeedLoader loader = FeedLoader.getInstance();
        loader.addListener(new FeedLoader.FeedListener() {
            @Override public void onFeedLoaded(ArrayList<Media> items) { answers++; }
            @Override public void onError(Error error) { throw new AssertionError(error.toString()); }
        });
        // refresh returns true when it starts a load. The first page holds 3 items, and item 0 is
        // expected to be "3005_9001".
        assertTrue(loader.refresh());
        await(1);
        assertEquals(3, loader.getItems().size());
        assertEquals("3005_9001", loader.getItems().get(0).identifier);
        assertTrue(loader.isMoreAvailable());

        // The second page adds 2 items (3 + 2 = 5) and clears isMoreAvailable. A further loadMore
        // then returns false and starts nothing, so answers stays at 2.
        assertTrue(loader.loadMore());
        await(2);
        assertEquals(5, loader.getItems().size());
        assertFalse(loader.isMoreAvailable());
        assertFalse(loader.loadMore());
        // Index 2 is the item the test treats as a video: mediaType 2, 120 views, and a cover
        // thumbnail url ending in "_thumbnail.png".
        Media video = loader.getItems().get(2);
        assertEquals(2, video.mediaType);
        assertEquals(120, video.viewCount);
        assertTrue(video.getCoverImage().getThumbnailResolutionPhoto().url.endsWith("_thumbnail.png"));
    }

    @Test
    public void accountManagerSeesFollowersAddedBetweenSyncs() {
        AccountManager accounts = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        // The current user is persisted before the server changes, so the fetch below must replace
        // the stored counts.
        accounts.persistCurrentUser();
        // Adds frank_fit as a follower of tracker_me. The expected 7 followers after the fetch
        // means the server held 6 before.
        InstagramServer.setFollows("frank_fit", "tracker_me", true);
        accounts.fetchUserInfo(new AccountManager.AccountCallback() {
            @Override public void onSuccess() { answers++; }
            @Override public void onError(Error error) { throw new AssertionError(error.toString()); }
        });
        await(1);
        assertEquals(7, accounts.loadCurrentUser().followerCount);
        assertEquals(5, accounts.loadCurrentUser().mediaCount);
    }

    /**
     * Waits for at least count answers, then asserts exactly count, so a duplicated callback also
     * fails the test.
     */
    private void await(int count) {
        TestApp.waitFor(count + " answers", () -> answers >= count);
        assertEquals(count, answers);
    }
}

/*
 * Singleton that keeps the current user's feed in memory and pages through it with the Instagram
 * private client. refresh and loadMore start requests and set the shared loading flag.
 * FeedLoadCallback and LoadMoreCallback write items, moreAvailable and nextMaxId directly, clear
 * the flag, and then call notifyFeedLoaded or notifyError to reach the registered FeedListeners.
 * Only one request runs at a time, because both entry points refuse while loading is true.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

import java.util.ArrayList;

public class FeedLoader {
    private static FeedLoader instance;

    private InstagramPrivateClient client;
    private InstagramPrivateUserManager userManager;

    private ArrayList<FeedListener> listeners;

    /**
     * This flag is package-private so the callbacks can clear it. It is true from the start of a
     * request until its callback runs.
     */
    boolean loading = false;
    boolean moreAvailable = false;
    /**
     * Cursor for the next page, copied from the last response; loadMore sends it to the client.
     */
    String nextMaxId;

    ArrayList<Media> items = new ArrayList<>();

    private FeedLoader() {
        client = InstagramPrivateClient.getInstagramClient();
        userManager = InstagramPrivateUserManager.getInstance();
    }

    /**
     * The list is created lazily, and null or already-registered listeners are ignored, so each
     * listener hears an event once.
     */
    public void addListener(FeedListener l) {
        if (listeners == null) listeners = new ArrayList<>();
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removeListener(FeedListener l) {
        if (l != null && listeners != null && !listeners.isEmpty() && listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Listeners receive only the page just received, not the accumulated list; getItems returns
     * the full list.
     */
    void notifyFeedLoaded(ArrayList<Media> items) {
        if (listeners != null && !listeners.isEmpty()) {
            for (FeedListener l : listeners) {
                l.onFeedLoaded(items);
            }
        }
    }

    void notifyError(Error error) {
        if (listeners != null && !listeners.isEmpty()) {
            for (FeedListener l : listeners) {
                l.onError(error);
            }
        }
    }

    /**
     * Lazy and unsynchronized: the first call creates the instance and captures the client and
     * user manager used for every later request.
     */
    public static FeedLoader getInstance() {
        if (instance == null) instance = new FeedLoader();
        return instance;
    }

    /**
     * Returns false without sending anything while a request is in flight, and true once a
     * first-page request is sent with an empty max id instead of nextMaxId.
     */
    public boolean refresh() {
        if (loading) {
            return false;
        }
        loading = true;
        client.getUserFeed(
                userManager.getCurrentUserIdRecord(),
                "",
                new FeedLoadCallback(this)
        );
        return true;
    }

    public boolean loadMore() {
        // Nothing is sent while a request runs or after a response reported no further pages.
        // moreAvailable starts false, so a refresh must succeed before loadMore does anything.
        if (loading || !moreAvailable) {
            return false;
        }

        loading = true;
        client.getUserFeed(
                userManager.getCurrentUserIdRecord(),
                nextMaxId,
                new LoadMoreCallback(this)
        );

        return true;
    }

    /**
     * Returns the live list, which later callbacks clear or extend, not a copy.
     */
    public ArrayList<Media> getItems() {
        return items;
    }

    public boolean isMoreAvailable() { return moreAvailable; }

    public interface FeedListener {
        void onFeedLoaded(ArrayList<Media> items);
        void onError(Error error);
    }
}

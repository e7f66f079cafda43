/*
 * Runs one sync of the current account at a time. getInstance starts a background thread that
 * pages through followers, then followed users, then the latest posts with their likers and
 * comments. Each finished part is posted to the main thread and written to the Realm there. The
 * shared singleton, its released flag and the three listeners tie the phases together, while
 * storedUsers and store keep one RealmUser per Instagram id across the writes. Results are dropped
 * once the manager is released or replaced, and finish derives the stored counts through
 * UserManager's queries.
 */
package com.tornedex.instatracklib.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.prilanor.instagramPrivateApi.Instagram.InstagramException;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;
import com.prilanor.instagramPrivateApi.Module.entity.Comment;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.prilanor.instagramPrivateApi.Module.response.ResponseComments;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFeeds;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUsers;
import com.tornedex.instatracklib.model.RealmComment;
import com.tornedex.instatracklib.model.RealmLike;
import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.Realm;

/**
 * One sync of the current account into its Realm. The download runs on a background thread
 * through the Instagram client (followers, following, the account's posts with their likers and
 * comments); each part is written to the Realm on the main thread.
 * <p>
 * At the end of a sync the five counts (Fans, Mutual, Non, Newfollowers, Lostfollowers) and their
 * marks against the previous sync (fanFlag, MutualFlag, NonFlag, newFlag, lostFlag: 0 same,
 * 1 up, 2 down) go to the preferences named after the account's id, "loadData" becomes true in
 * the preferences "DATA", and {@link #ACTION_SYNC_FINISHED} is sent as a local broadcast.
 */
public class TrackDataManager {
    public static final String ACTION_SYNC_FINISHED = "com.tornedex.instatracklib.SYNC_FINISHED";
    private static final String TAG = "TrackDataManager";
    /**
     * Index i of COUNT_KEYS pairs with index i of FLAG_KEYS and with the i-th count built in
     * finish, so the three orders must stay in step.
     */
    private static final String[] COUNT_KEYS = {"Fans", "Mutual", "Non", "Newfollowers", "Lostfollowers"};
    private static final String[] FLAG_KEYS = {"fanFlag", "MutualFlag", "NonFlag", "newFlag", "lostFlag"};

    /**
     * Only read and replaced inside the synchronized getInstance and release.
     */
    private static TrackDataManager instance;

    private final String userName;
    private final String userId;
    /**
     * Only touched from tasks run on the main handler, so the download thread never uses this
     * Realm.
     */
    private final Realm realm;
    /**
     * Upper bound on the posts whose likers and comments are read; paging stops once it is reached
     * and any extra posts are trimmed.
     */
    private final int pageSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by release or by a replacing getInstance, possibly from another thread, and read between
     * pages by the download thread and by every posted task; volatile makes the change visible
     * without a lock.
     */
    private volatile boolean released;
    private boolean running;
    /**
     * Called on the main thread. The follower and following listeners also receive the failure of
     * their own phase; this one receives the success of the whole sync and every other failure.
     */
    private LoadDataListener loadDataListener;
    private LoadDataListener followerListener;
    private LoadDataListener followingListener;

    public interface LoadDataListener {
        void onSuccessful();

        void onFailure(Error error);
    }

    /**
     * The account id is read here, so the sync covers whichever account is current at
     * construction; userName only appears in the log line.
     */
    private TrackDataManager(String userName, Realm realm, int pageSize) {
        this.userName = userName;
        this.userId = InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord();
        this.realm = realm;
        this.pageSize = pageSize;
    }

    /**
     * Starts a sync of the current account into realm, reading at most pageSize of its latest
     * posts, and returns it. While a sync into the same Realm runs, that one is returned. A new
     * sync keeps the listeners of the previous one.
     */
    public static synchronized TrackDataManager getInstance(String userName, Realm realm, int pageSize) {
        TrackDataManager previous = instance;
        // A running sync into the very same Realm object is reused; a finished sync or a different
        // Realm gets a fresh manager.
        if (previous != null && previous.running && previous.realm == realm) {
            return previous;
        }
        instance = new TrackDataManager(userName, realm, pageSize);
        if (previous != null) {
            // The old sync is marked released, so its thread stops at its next check and its
            // pending writes and callbacks are dropped. The listeners move over so callers
            // registered on the old sync hear from the new one.
            previous.released = true;
            instance.loadDataListener = previous.loadDataListener;
            instance.followerListener = previous.followerListener;
            instance.followingListener = previous.followingListener;
        }
        // When called on the main thread, listeners set right after this call are in place before
        // any callback, because every callback is posted to the main handler.
        instance.start();
        return instance;
    }

    /** Stops the running sync (its results are dropped) and forgets the listeners. */
    public static synchronized void release() {
        if (instance != null) {
            // The thread is not interrupted: it stops at its next released check, and a network
            // call already in flight runs to its end first.
            instance.released = true;
            instance = null;
        }
    }

    /** Called when the whole sync is stored. */
    public void setLoadDataListener(LoadDataListener listener) {
        loadDataListener = listener;
    }

    /** Called when the followers are stored. */
    public void setFollowerListener(LoadDataListener listener) {
        followerListener = listener;
    }

    /** Called when the followed users are stored. */
    public void setFollowingListener(LoadDataListener listener) {
        followingListener = listener;
    }

    private void start() {
        running = true;
        Log.d(TAG, "sync " + userName + " (" + userId + ")");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "TrackDataManager");
        // A daemon thread, so a sync in progress does not keep the process's JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        InstagramPrivateClient client = InstagramPrivateClient.getInstagramClient();
        // Phase running when an exception hits (0 followers, 1 following, 2 posts); it picks the
        // listener told of the failure.
        int stage = 0;
        try {
            final List<User> followers = users(client, true);
            // Each phase is handed to the main thread as soon as it is downloaded, so
            // followerListener can fire while the later phases still download.
            post(new Runnable() {
                @Override
                public void run() {
                    storeFollowers(followers);
                }
            });

            stage = 1;
            final List<User> following = users(client, false);
            post(new Runnable() {
                @Override
                public void run() {
                    storeFollowing(following);
                }
            });

            stage = 2;
            final List<Media> posts = new ArrayList<>();
            // An empty maxId asks for the first page. Later pages use nextMaxId, and a page with
            // moreAvailable false or an empty next id ends the loop.
            String maxId = "";
            // The size check runs after each page, so the list can overshoot: with pageSize 10 and
            // pages of 12 posts, one page is read and two posts are trimmed below. At least one
            // page is always read, even when pageSize is 0.
            do {
                ResponseFeeds page = client.getUserFeedSync(userId, maxId);
                posts.addAll(page.items);
                maxId = page.moreAvailable ? page.nextMaxId : null;
            } while (!released && posts.size() < pageSize && maxId != null && !maxId.isEmpty());
            // Trims from the end, keeping the first pageSize posts in feed order.
            while (posts.size() > pageSize) {
                posts.remove(posts.size() - 1);
            }
            // LinkedHashMap keeps the feed order of the posts for the writes that follow.
            final Map<Media, List<User>> likers = new LinkedHashMap<>();
            final Map<Media, List<Comment>> comments = new LinkedHashMap<>();
            for (Media media : posts) {
                // A release part way through returns with no callback and running left true. By
                // then this instance is no longer the shared one.
                if (released) {
                    return;
                }
                // Likers take one call per post with no paging, while comments are paged to the
                // end.
                likers.put(media, client.getMediaLikersSync(media.identifier).users);
                List<Comment> mediaComments = new ArrayList<>();
                maxId = "";
                do {
                    ResponseComments page = client.getMediaCommentsSync(media.identifier, maxId);
                    mediaComments.addAll(page.comments);
                    maxId = page.moreAvailable ? page.nextMaxId : null;
                } while (!released && maxId != null && !maxId.isEmpty());
                comments.put(media, mediaComments);
            }
            // Interactions are written and the counts taken in one main-thread task. The handler
            // runs posts in order, so this comes after the follower and following writes that the
            // counts depend on.
            post(new Runnable() {
                @Override
                public void run() {
                    storeInteractions(likers, comments);
                    finish();
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "sync failed", e);
            // Instagram client errors keep their own Error. Any other runtime failure becomes a
            // DATA_ERROR carrying its message, or "null" when there is none.
            final Error error = e instanceof InstagramException ? ((InstagramException) e).getError()
                    : new Error(Error.DATA_ERROR, 0, String.valueOf(e.getMessage()));
            // Posts have no listener of their own, so a failure there goes to loadDataListener. A
            // follower or following failure with no listener for that phase also falls back to it
            // when the task runs.
            final LoadDataListener listener = stage == 0 ? followerListener : stage == 1 ? followingListener : null;
            post(new Runnable() {
                @Override
                public void run() {
                    // running is cleared so the next getInstance starts a fresh sync instead of
                    // returning this failed one.
                    running = false;
                    LoadDataListener target = listener != null ? listener : loadDataListener;
                    if (target != null) {
                        target.onFailure(error);
                    }
                }
            });
        }
    }

    /** Every page of the account's followers, or of the users it follows. */
    private List<User> users(InstagramPrivateClient client, boolean followers) {
        // Pages until there are none left or the sync is released. After a release the partial
        // list is still returned, but the post that would store it is dropped.
        List<User> users = new ArrayList<>();
        String maxId = "";
        do {
            ResponseUsers page = followers ? client.getUserFollowersSync(userId, maxId)
                    : client.getUserFollowingSync(userId, maxId);
            users.addAll(page.users);
            maxId = page.moreAvailable ? page.nextMaxId : null;
        } while (!released && maxId != null && !maxId.isEmpty());
        return users;
    }

    /**
     * Every main-thread step goes through here. released is checked when the task runs, not when
     * it is posted, so a release between the two still drops the task.
     */
    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Maps every stored user by Instagram id. It must run inside a transaction, and callers pass
     * the map to store so each id gets at most one RealmUser even when it shows up as follower,
     * liker and commenter.
     */
    private Map<String, RealmUser> storedUsers() {
        Map<String, RealmUser> users = new HashMap<>();
        for (RealmUser user : realm.where(RealmUser.class).findAll()) {
            users.put(user.getInstagramId(), user);
        }
        return users;
    }

    /**
     * Finds or creates the user for the source's id and refreshes the name, full name and picture.
     * A newly created user has every flag false and zero counts until the caller sets them.
     */
    private static RealmUser store(Realm realm, Map<String, RealmUser> users, User source) {
        String id = source.getUserId();
        RealmUser user = users.get(id);
        if (user == null) {
            // copyToRealm returns the managed copy; setting fields on that copy is what gets
            // stored, and the map records it for later lookups in the same transaction.
            user = realm.copyToRealm(new RealmUser());
            user.setInstagramId(id);
            users.put(id, user);
        }
        user.setUsername(source.userName);
        user.setFullname(source.fullName);
        user.setProfileUrl(source.profileUrl);
        return user;
    }

    /** New followers: followers now who were not at the previous sync (none on the first sync); lost: the reverse. */
    private void storeFollowers(final List<User> followers) {
        // New followers are those following now who were not following at the previous sync; lost
        // followers are the reverse.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Map<String, RealmUser> users = storedUsers();
                // An empty store means no earlier sync, so nobody is marked new; for example, 50
                // followers on the first run give 0 new followers.
                boolean firstSync = users.isEmpty();
                Set<String> now = new HashSet<>();
                for (User follower : followers) {
                    now.add(follower.getUserId());
                }
                // Flags for users already stored come from the comparison. A user who followed
                // before and is gone now is lost. A user stored as a non-following liker who now
                // follows is new.
                for (RealmUser user : users.values()) {
                    boolean before = user.isFollower();
                    boolean after = now.contains(user.getInstagramId());
                    // Both flags are recomputed on every sync, so they describe only the change
                    // since the previous sync.
                    user.setNewFollower(!before && after);
                    user.setLostFollower(before && !after);
                    user.setFollower(after);
                }
                for (User follower : followers) {
                    boolean known = users.containsKey(follower.getUserId());
                    RealmUser user = store(realm, users, follower);
                    // Ids not stored before were not seen by the loop above, so their flags are
                    // set here. They can be new but never lost.
                    if (!known) {
                        user.setNewFollower(!firstSync);
                        user.setFollower(true);
                    }
                }
            }
        });
        // Runs after the transaction has committed, so the listener sees the stored followers.
        if (followerListener != null) {
            followerListener.onSuccessful();
        }
    }

    /**
     * Every following flag is cleared and then set again for the current list. A user unfollowed
     * since the last sync ends up false, and no user is ever removed.
     */
    private void storeFollowing(final List<User> following) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Map<String, RealmUser> users = storedUsers();
                for (RealmUser user : users.values()) {
                    user.setFollowing(false);
                }
                for (User followed : following) {
                    store(realm, users, followed).setFollowing(true);
                }
            }
        });
        if (followingListener != null) {
            followingListener.onSuccessful();
        }
    }

    /**
     * Likes and comments are replaced wholesale on each sync, and every stored user's counts are
     * rewritten, so a user who stopped interacting drops to zero instead of keeping old counts.
     */
    private void storeInteractions(final Map<Media, List<User>> likers, final Map<Media, List<Comment>> comments) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The old rows are deleted before any new row is inserted, inside the same
                // transaction.
                realm.delete(RealmLike.class);
                realm.delete(RealmComment.class);
                Map<String, RealmUser> users = storedUsers();
                Map<RealmUser, int[]> counts = new HashMap<>();
                for (Map.Entry<Media, List<User>> entry : likers.entrySet()) {
                    for (User liker : entry.getValue()) {
                        RealmUser user = store(realm, users, liker);
                        // A user who liked two posts gets two RealmLike rows and a like count of
                        // 2.
                        realm.copyToRealm(new RealmLike(entry.getKey().identifier, user));
                        count(counts, user)[0]++;
                    }
                }
                for (Map.Entry<Media, List<Comment>> entry : comments.entrySet()) {
                    Media media = entry.getKey();
                    // The thumbnail is null when the post has no cover image or that image has no
                    // thumbnail resolution.
                    String thumbnail = media.getCoverImage() == null || media.getCoverImage().getThumbnailResolutionPhoto() == null
                            ? null : media.getCoverImage().getThumbnailResolutionPhoto().url;
                    for (Comment comment : entry.getValue()) {
                        // Comments without an author are skipped, because RealmComment reads its
                        // owner's id when it is constructed.
                        if (comment.user == null) {
                            continue;
                        }
                        RealmUser user = store(realm, users, comment.user);
                        realm.copyToRealm(new RealmComment(thumbnail, comment.text, comment.createdAt, user));
                        count(counts, user)[1]++;
                    }
                }
                // For example, a user with 3 likes and 2 comments gets totalCount 5, and a stored
                // user missing from both maps gets 0 and 0.
                for (RealmUser user : users.values()) {
                    int[] count = counts.get(user);
                    user.setCounts(count == null ? 0 : count[0], count == null ? 0 : count[1]);
                }
            }
        });
    }

    /**
     * Per-user counters, with likes at index 0 and comments at index 1, created on first use.
     * store hands back the same object for each id, so lookups match.
     */
    private static int[] count(Map<RealmUser, int[]> counts, RealmUser user) {
        int[] count = counts.get(user);
        if (count == null) {
            count = new int[2];
            counts.put(user, count);
        }
        return count;
    }

    /**
     * Runs in the same task as the interactions write, so the five lists read here reflect the
     * whole sync.
     */
    private void finish() {
        running = false;
        Context context = RealmHelper.getContext();
        long[] counts = {
                UserManager.getFans(realm).size(),
                UserManager.getMutualFriendship(realm).size(),
                UserManager.getFollowingNotFollowByUsers(realm).size(),
                UserManager.getNewfollowers(realm).size(),
                UserManager.getLostfollowers(realm).size()};
        SharedPreferences prefs = context.getSharedPreferences(userId, Context.MODE_PRIVATE);
        // Without a stored Fans count there was no earlier sync, so every flag is written as 0.
        boolean hadSync = prefs.contains(COUNT_KEYS[0]);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < counts.length; i++) {
            long before = prefs.getLong(COUNT_KEYS[i], 0);
            editor.putLong(COUNT_KEYS[i], counts[i]);
            // For example, Fans 120 before and 125 now gives fanFlag 1, 125 before and 120 now
            // gives 2, and equal counts give 0.
            editor.putInt(FLAG_KEYS[i], !hadSync || counts[i] == before ? 0 : counts[i] > before ? 1 : 2);
        }
        editor.apply();
        // Written after the per-account counts, and before the listener and the broadcast.
        context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putBoolean("loadData", true).apply();
        if (loadDataListener != null) {
            loadDataListener.onSuccessful();
        }
        // The broadcast goes out after loadDataListener has been called.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SYNC_FINISHED));
    }
}

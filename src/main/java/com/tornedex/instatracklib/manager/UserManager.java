/*
 * Answers the app's list screens with Realm queries over the flags and counts that a sync writes
 * to RealmUser. Every method returns live results that follow later syncs. The ranked lists share
 * one filter, users with a positive totalCount, and one order: total interactions, then likes,
 * both descending, then username from A to Z.
 */
package com.tornedex.instatracklib.manager;

import com.tornedex.instatracklib.model.RealmUser;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The lists of the tracked account's store, as live results.
 */
public class UserManager {
    /**
     * Parallel to RANK_ORDER: ties on totalCount are broken by likeCount, then by username. For
     * example, two totals of 5 with 3 and 1 likes put the user with 3 likes first.
     */
    private static final String[] RANK_FIELDS = {"totalCount", "likeCount", "username"};
    private static final Sort[] RANK_ORDER = {Sort.DESCENDING, Sort.DESCENDING, Sort.ASCENDING};

    private UserManager() {
    }

    /** Users who follow the account. */
    public static RealmResults<RealmUser> getFans(Realm realm) {
        return realm.where(RealmUser.class).equalTo("follower", true).findAll();
    }

    /** Users who follow the account and whom it follows. */
    public static RealmResults<RealmUser> getMutualFriendship(Realm realm) {
        return realm.where(RealmUser.class).equalTo("follower", true).equalTo("following", true).findAll();
    }

    /** Users the account follows who do not follow it back. */
    public static RealmResults<RealmUser> getFollowingNotFollowByUsers(Realm realm) {
        // A false follower flag also matches users stored only as likers; the following condition
        // limits the result to followed users.
        return realm.where(RealmUser.class).equalTo("following", true).equalTo("follower", false).findAll();
    }

    /** Followers who did not follow the account at the previous sync. */
    public static RealmResults<RealmUser> getNewfollowers(Realm realm) {
        // The flags are set by the follower write of each sync and compare against the sync
        // before, so this list is empty after the first sync.
        return realm.where(RealmUser.class).equalTo("newFollower", true).findAll();
    }

    /** Users who followed the account at the previous sync and do no longer. */
    public static RealmResults<RealmUser> getLostfollowers(Realm realm) {
        return realm.where(RealmUser.class).equalTo("lostFollower", true).findAll();
    }

    /** Users the account follows. */
    public static RealmResults<RealmUser> getFollowing(Realm realm) {
        return realm.where(RealmUser.class).equalTo("following", true).findAll();
    }

    /** Users who liked or commented on the account's posts, most likes and comments first. */
    public static RealmResults<RealmUser> sortUserByCount(Realm realm) {
        return interacting(realm).findAllSorted(RANK_FIELDS, RANK_ORDER);
    }

    /** As {@link #sortUserByCount(Realm)}, without the account itself. */
    public static RealmResults<RealmUser> sortUserByCount(Realm realm, String userId) {
        // userId is matched against instagramId, so it must be an Instagram id, not a user name.
        return interacting(realm).notEqualTo("instagramId", userId).findAllSorted(RANK_FIELDS, RANK_ORDER);
    }

    /** Users who liked or commented on the account's posts and do not follow it, ranked as sortUserByCount. */
    public static RealmResults<RealmUser> getSecretAdmirers(Realm realm) {
        // A liker who does not follow, for example totalCount 2 with follower false, is listed; a
        // follower with any count is not.
        return interacting(realm).equalTo("follower", false).findAllSorted(RANK_FIELDS, RANK_ORDER);
    }

    /** As {@link #getSecretAdmirers(Realm)}, without the account itself. */
    public static RealmResults<RealmUser> getSecretAdmirers(Realm realm, String userId) {
        return interacting(realm).equalTo("follower", false).notEqualTo("instagramId", userId)
                .findAllSorted(RANK_FIELDS, RANK_ORDER);
    }

    /**
     * Shared filter: a totalCount above 0, so users known only as followers or followed users are
     * never ranked.
     */
    private static RealmQuery<RealmUser> interacting(Realm realm) {
        return realm.where(RealmUser.class).greaterThan("totalCount", 0);
    }
}

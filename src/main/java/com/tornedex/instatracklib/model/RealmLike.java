/*
 * Stores one like per liker and post; the rows are rebuilt from scratch on every sync.
 */
package com.tornedex.instatracklib.model;

import io.realm.RealmObject;

/**
 * One like on one of the tracked account's posts. The id is mediaId + "_" + the liker's id, so the
 * likes of one user are found with endsWith("id", "_" + userId).
 */
public class RealmLike extends RealmObject {
    private String id;
    private RealmUser ownerUser;

    public RealmLike(String mediaId, RealmUser ownerUser) {
        // For example, mediaId "m1" and a liker with id "u7" give the id "m1_u7".
        this.id = mediaId + "_" + ownerUser.getInstagramId();
        this.ownerUser = ownerUser;
    }

    /** The user who liked the post. */
    public RealmUser getOwnerUser() {
        return ownerUser;
    }
}

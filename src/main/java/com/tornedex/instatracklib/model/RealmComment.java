/*
 * Stores one comment from a sync, with a link to its author and the author's id copied beside it
 * at construction. The sync deletes and recreates every row of this type each time it runs.
 */
package com.tornedex.instatracklib.model;

import io.realm.RealmObject;

/**
 * One comment on one of the tracked account's posts; ownerUserId is the commenter's id.
 */
public class RealmComment extends RealmObject {
    private String ownerUserId;
    private String mediaUrl;
    private String text;
    /** Epoch seconds. */
    private long time;
    private RealmUser ownerUser;

    public RealmComment(String mediaUrl, String text, long time, RealmUser ownerUser) {
        // The owner must not be null, because the constructor reads the owner's id.
        this.ownerUserId = ownerUser.getInstagramId();
        this.mediaUrl = mediaUrl;
        this.text = text;
        this.time = time;
        this.ownerUser = ownerUser;
    }

    /** The thumbnail of the commented post. */
    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    /** The user who wrote the comment. */
    public RealmUser getOwnerUser() {
        return ownerUser;
    }
}

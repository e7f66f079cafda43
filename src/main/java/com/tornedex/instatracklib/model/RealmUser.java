/*
 * Holds one row per Instagram id. The sync creates rows through its store helper and rewrites the
 * flags and counts each time. UserManager queries the fields by the names "follower", "following",
 * "newFollower", "lostFollower", "instagramId" and "totalCount", so renaming a field breaks those
 * string queries.
 */
package com.tornedex.instatracklib.model;

import io.realm.RealmObject;

/**
 * An Instagram user related to the tracked account: a follower, a followed user, a liker or a
 * commenter of its posts, or a follower lost since the previous sync.
 */
public class RealmUser extends RealmObject {
    /**
     * The lookup key. This class does not enforce uniqueness; the sync keeps one row per id
     * through its id map.
     */
    private String instagramId;
    private String username;
    private String fullname;
    private String profileUrl;
    /** The tracked account follows this user. */
    private boolean following;
    /** This user follows the tracked account. */
    private boolean follower;
    /**
     * Set on each sync: true when this user follows now but did not follow at the sync before.
     */
    private boolean newFollower;
    /**
     * Set on each sync: true when this user followed at the sync before and does not follow now.
     */
    private boolean lostFollower;
    private int likeCount;
    private int commentCount;
    /** likeCount + commentCount, the who-viewed rank. */
    private int totalCount;

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isFollower() {
        return follower;
    }

    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    public void setNewFollower(boolean newFollower) {
        this.newFollower = newFollower;
    }

    public void setLostFollower(boolean lostFollower) {
        this.lostFollower = lostFollower;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * The only way to change the counts, so totalCount always equals their sum; for example, 4
     * likes and 1 comment store 5.
     */
    public void setCounts(int likeCount, int commentCount) {
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.totalCount = likeCount + commentCount;
    }
}

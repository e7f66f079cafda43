/*
 * Gson maps a user record, with pk as the numeric userId and the counts left at 0 when absent.
 * getUserId gives the id as text, so an absent pk becomes "0". InstagramPrivateUserManager
 * compares users by the long userId and stores them as JSON through these same field names.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("pk") public long userId;
    @SerializedName("username") public String userName;
    @SerializedName("full_name") public String fullName;
    @SerializedName("profile_pic_url") public String profileUrl;
    @SerializedName("is_private") public boolean isPrivate;
    @SerializedName("follower_count") public int followerCount;
    @SerializedName("following_count") public int followingCount;
    @SerializedName("media_count") public int mediaCount;

    public String getUserId() { return String.valueOf(userId); }

    public long getPk() { return userId; }

    public String getUserName() { return userName; }

    public String getFullName() { return fullName; }

    public String getProfileUrl() { return profileUrl; }

    public boolean isPrivate() { return isPrivate; }

    /**
     * profileUrl is left out of the printed form.
     */
    @Override
    public String toString() {
        return "User{userId=" + userId + ", userName=" + userName + ", fullName=" + fullName
                + ", isPrivate=" + isPrivate + ", followerCount=" + followerCount
                + ", followingCount=" + followingCount + ", mediaCount=" + mediaCount + "}";
    }
}

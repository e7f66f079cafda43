/*
 * Parcelable profile summary of an account that toParamMap turns into request parameters. The
 * Parcel constructor and writeToParcel share one order: five strings, the isPrivate byte, then
 * three counts.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TreeMap;

/**
 * The Instagram account a GetX login is made for; masterId is the logged-in app user's id.
 */
public class GxUserBrief implements Parcelable {
    public String userId;
    public String username;
    public String fullname;
    public String profilePicUrl;
    public String masterId;
    public boolean isPrivate;
    public int followerCount;
    public int followingCount;
    public int mediaCount;

    public GxUserBrief() {
    }

    protected GxUserBrief(Parcel in) {
        userId = in.readString();
        username = in.readString();
        fullname = in.readString();
        profilePicUrl = in.readString();
        masterId = in.readString();
        isPrivate = in.readByte() != 0;
        followerCount = in.readInt();
        followingCount = in.readInt();
        mediaCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(fullname);
        dest.writeString(profilePicUrl);
        dest.writeString(masterId);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeInt(followerCount);
        dest.writeInt(followingCount);
        dest.writeInt(mediaCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxUserBrief> CREATOR = new GxUserBriefCreator();

    @SuppressWarnings("unchecked")
    public TreeMap<String, String> toParamMap() {
        // Keys are ordered by a GxUserBriefComparator built with this instance, not by natural
        // string order, so the iteration order depends on that comparator.
        TreeMap<String, String> map = new TreeMap<String, String>(new GxUserBriefComparator(this));
        // Null strings become empty text, so all nine keys are always present with a non-null
        // value.
        map.put("user_id", userId == null ? "" : userId);
        map.put("username", username == null ? "" : username);
        map.put("fullname", fullname == null ? "" : fullname);
        map.put("profile_pic_url", profilePicUrl == null ? "" : profilePicUrl);
        map.put("master_id", masterId == null ? "" : masterId);
        // The boolean and the counts are stored as text. isPrivate false gives "false" and a
        // followerCount of 1200 gives "1200".
        map.put("is_private", String.valueOf(isPrivate));
        map.put("follower_count", String.valueOf(followerCount));
        map.put("following_count", String.valueOf(followingCount));
        map.put("media_count", String.valueOf(mediaCount));
        return map;
    }
}

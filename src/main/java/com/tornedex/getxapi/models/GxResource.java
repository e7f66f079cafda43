/*
 * Shared fields of a user or media target, plus parcel helpers for subclasses: the Parcel
 * constructor reads the eight strings and writeResource writes them in the same order. GxResource
 * is not Parcelable itself. GxResourceUser and GxResourceMedia add the interface and append their
 * own fields after these eight.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;

/**
 * What an offer or task is for: an Instagram user or one of its posts. count is the current
 * follower / like / view count as text.
 */
public class GxResource {
    public String userId;
    public String username;
    public String fullName;
    public String avatarUrl;
    public String thumbnailUrl;
    public String lowResUrl;
    public String highResUrl;
    public String count;

    public GxResource() {
    }

    protected GxResource(Parcel in) {
        userId = in.readString();
        username = in.readString();
        fullName = in.readString();
        avatarUrl = in.readString();
        thumbnailUrl = in.readString();
        lowResUrl = in.readString();
        highResUrl = in.readString();
        count = in.readString();
    }

    /**
     * Subclasses must call this before writing their own fields, because their Parcel constructors
     * run super(in) first and read the eight shared strings before anything else.
     */
    protected void writeResource(Parcel dest) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(fullName);
        dest.writeString(avatarUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(lowResUrl);
        dest.writeString(highResUrl);
        dest.writeString(count);
    }
}

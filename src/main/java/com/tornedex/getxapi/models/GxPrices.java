/*
 * Per-action price values for like, view, follow, golden follow and comment, mapped from short
 * JSON keys. An absent key leaves its int at 0.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

public class GxPrices {
    @SerializedName("like")
    public int likeCount;
    @SerializedName("view")
    public int viewCount;
    @SerializedName("follow")
    public int followCount;
    @SerializedName("golden_follow")
    public int goldenFollowCount;
    @SerializedName("comment")
    public int commentCount;

    @Override
    public String toString() {
        // The label printed is Prices and the field names are the JSON keys, not the Java field
        // names.
        return "Prices{" +
                "like=" + likeCount +
                ", view=" + viewCount +
                ", follow=" + followCount +
                ", goldenFollow=" + goldenFollowCount +
                ", comment=" + commentCount +
                '}';
    }
}

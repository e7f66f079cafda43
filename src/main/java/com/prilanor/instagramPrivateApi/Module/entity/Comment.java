/*
 * Gson maps one comment; commentId reads the server's pk as text and user holds the embedded user
 * object.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("pk") public String commentId;
    @SerializedName("text") public String text;
    /** Epoch seconds. */
    @SerializedName("created_at") public long createdAt;
    @SerializedName("user") public User user;
}

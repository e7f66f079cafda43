/*
 * Gson maps one comments page.
 */
package com.prilanor.instagramPrivateApi.Module.response;

import com.google.gson.annotations.SerializedName;
import com.prilanor.instagramPrivateApi.Module.entity.Comment;

import java.util.ArrayList;

/** One page; nextMaxId asks for the next one while moreAvailable. */
public class ResponseComments extends ResponseStatus {
    /**
     * Initialized here, so a page whose JSON lacks "comments" still yields an empty list instead
     * of null.
     */
    @SerializedName("comments") public ArrayList<Comment> comments = new ArrayList<>();
    @SerializedName("more_available") public boolean moreAvailable;
    @SerializedName("next_max_id") public String nextMaxId;
}

/*
 * Gson maps one page of users.
 */
package com.prilanor.instagramPrivateApi.Module.response;

import com.google.gson.annotations.SerializedName;
import com.prilanor.instagramPrivateApi.Module.entity.User;

import java.util.ArrayList;

/** One page; nextMaxId asks for the next one while moreAvailable. */
public class ResponseUsers extends ResponseStatus {
    /**
     * A page without "users" keeps this empty list.
     */
    @SerializedName("users") public ArrayList<User> users = new ArrayList<>();
    @SerializedName("more_available") public boolean moreAvailable;
    @SerializedName("next_max_id") public String nextMaxId;
}

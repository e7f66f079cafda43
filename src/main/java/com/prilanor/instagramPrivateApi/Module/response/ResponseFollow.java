/*
 * Gson maps the answer to a follow or unfollow.
 */
package com.prilanor.instagramPrivateApi.Module.response;

import com.google.gson.annotations.SerializedName;

/** Friendship state after a follow or unfollow. */
public class ResponseFollow extends ResponseStatus {
    @SerializedName("following") public boolean following;

    @Override
    public String toString() {
        // Prints the inherited status together with the following flag.
        return "ResponseFollow{status=" + status + ", following=" + following + "}";
    }
}

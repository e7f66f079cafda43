/*
 * Gson maps a single-user answer; user stays null when the answer has none.
 */
package com.prilanor.instagramPrivateApi.Module.response;

import com.google.gson.annotations.SerializedName;
import com.prilanor.instagramPrivateApi.Module.entity.User;

public class ResponseUser extends ResponseStatus {
    @SerializedName("user") public User user;
}

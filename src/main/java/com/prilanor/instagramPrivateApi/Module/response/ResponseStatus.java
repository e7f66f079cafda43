/*
 * Base of every response class; Gson fills status from the answer.
 */
package com.prilanor.instagramPrivateApi.Module.response;

import com.google.gson.annotations.SerializedName;

/** The "status" every answer carries ("ok" or "fail"). */
public class ResponseStatus {
    @SerializedName("status") public String status;

    @Override
    public String toString() {
        return "ResponseStatus{status=" + status + "}";
    }
}

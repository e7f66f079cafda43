/*
 * Gson target for an error body whose single key, error, maps onto ErrorResponse.
 */
package com.tornedex.getxapi.models.error;

import com.google.gson.annotations.SerializedName;
import com.tornedex.getxapi.ErrorResponse;

/**
 * The GetX error body: {"error": {"code": ..., "error_message": ..., "error_type": ...}}.
 */
public class ErrorEnvelope {
    @SerializedName("error")
    public ErrorResponse error;
}

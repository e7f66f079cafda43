/*
 * Gson mapping of an error payload: a numeric code plus message and type strings.
 */
package com.tornedex.getxapi;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse
{
	@SerializedName("code")
	public int code;

	@SerializedName("error_message")
	public String errorMessage;

	@SerializedName("error_type")
	public String errorType;
}

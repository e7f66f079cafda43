/*
 * Receives either the converted success value or a GxError, each together with the caller's
 * ResultBase target.
 */
package com.tornedex.getxapi.network;

import com.tornedex.getxapi.models.GxError;

public interface ResponseCallback<T>
{
	void onSuccess(T data, ResultBase target);

	void onFailure(GxError err, ResultBase target);
}

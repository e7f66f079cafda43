/*
 * Wraps a Retrofit call as a ResultBase so it can be passed wherever a target is expected.
 */
package com.tornedex.getxapi.network;

import retrofit2.Call;

public class CallHolder extends ResultBase
{
	private Call call;

	public CallHolder()
	{

	}

	public CallHolder(Call call)
	{
		this.call = call;
	}
}

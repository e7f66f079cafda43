/*
 * Handles the second and last attempt made by CallbackAdapter. It forwards to ResponseHandler with
 * the first attempt's callback, holder, converter and error parser, and a failure here goes to the
 * caller without another retry.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.network.ResponseHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RetryCallback implements Callback {

    final CallbackAdapter parent;

    RetryCallback(CallbackAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseHandler.handleResponse(call, response, parent.handler, parent.request, parent.resultHandler, parent.errorHandler);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ResponseHandler.handleFailure(call, t, parent.handler, parent.request);
    }
}

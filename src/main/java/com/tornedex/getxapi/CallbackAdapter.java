/*
 * Bridges one enqueued Retrofit call to ResponseHandler. It carries the caller's callback, the
 * CallHolder returned to the caller, and the optional converter and error parser. On a transport
 * failure with retryOnFailure set, it sends one cloned copy of the call through RetryCallback,
 * which reports its own failure instead of retrying. A request is therefore attempted at most
 * twice.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResponseHandler;
import com.tornedex.getxapi.network.ResultBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CallbackAdapter implements Callback {
    final GetxClient owner;
    final ResponseCallback handler;
    final ResultBase request;
    final ResponseHandler.Converter resultHandler;
    final ResponseHandler.ErrorParser errorHandler;
    final boolean retryOnFailure;


    CallbackAdapter(GetxClient owner, ResponseCallback handler, ResultBase request, ResponseHandler.Converter resultHandler, ResponseHandler.ErrorParser errorHandler, boolean retryOnFailure) {
        this.owner = owner;
        this.handler = handler;
        this.request = request;
        this.resultHandler = resultHandler;
        this.errorHandler = errorHandler;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseHandler.handleResponse(call, response, handler, request, resultHandler, errorHandler);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // clone gives a fresh, unexecuted Call with the same request; the original Call has
        // already been executed and cannot be enqueued again.
        if (retryOnFailure) {
            call.clone().enqueue(new RetryCallback(this));
        } else {
            ResponseHandler.handleFailure(call, t, handler, request);
        }
    }
}

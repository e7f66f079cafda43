/*
 * Links one asynchronous client request to its OkHttp call so either side can cancel. Both fields
 * are volatile because cancel may run on the main thread while bind runs on a worker.
 */
package com.prilanor.instagramPrivateApi.Handlers;

import okhttp3.Call;

/**
 * Handle of one request. Canceling aborts the HTTP exchange in flight and suppresses the callback.
 */
public class ApiCall {
    private volatile boolean canceled;
    private volatile Call httpCall;

    public void cancel() {
        // The flag is set before httpCall is read, while bind sets httpCall before it reads the
        // flag. Whatever the timing, at least one side sees the other, and the HTTP call is
        // cancelled either here or in bind.
        canceled = true;
        Call call = httpCall;
        if (call != null) call.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void bind(Call call) {
        httpCall = call;
        // Covers a cancel that came before the HTTP call existed: the call is aborted as soon as
        // it is bound.
        if (canceled) call.cancel();
    }
}

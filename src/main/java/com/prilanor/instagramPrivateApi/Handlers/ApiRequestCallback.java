/*
 * Typed answer of one asynchronous request. The ApiCall passed in is the same handle the client
 * returned when the request was made.
 */
package com.prilanor.instagramPrivateApi.Handlers;

import com.prilanor.instagramPrivateApi.Module.entity.Error;

/**
 * Answer of an asynchronous InstagramPrivateClient call, delivered on the main looper. Exactly one
 * method is called, and none once the call has been canceled.
 */
public interface ApiRequestCallback<T> {
    void onSuccess(T response, ApiCall call);

    void onFailure(Error error, ApiCall call);
}

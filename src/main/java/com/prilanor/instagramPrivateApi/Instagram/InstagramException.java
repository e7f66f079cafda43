/*
 * Unchecked exception that carries an Error object from a failed request. error must not be null,
 * because its message is read in the constructor to become the exception message.
 */
package com.prilanor.instagramPrivateApi.Instagram;

import com.prilanor.instagramPrivateApi.Module.entity.Error;

/** Thrown by the blocking calls of InstagramPrivateClient; carries the same Error a callback gets. */
public class InstagramException extends RuntimeException {
    private final Error error;

    public InstagramException(Error error) {
        super(error.message);
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}

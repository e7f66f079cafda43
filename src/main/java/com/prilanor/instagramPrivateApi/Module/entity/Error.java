/*
 * Carries one failed request as a kind code, an HTTP-style status and a message, with predicates
 * to test the kind.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

/**
 * A failed Instagram request. kind tells what went wrong; message is the server's text (or the
 * transport's); checkPointUrl is set for CHECKPOINT_REQUIRED.
 */
public class Error {
    /**
     * Values for kind; NETWORK and API have no is-method, so callers compare kind directly.
     */
    public static final int TIMEOUT = 1;
    public static final int LOGIN_REQUIRED = 2;
    public static final int DATA_ERROR = 3;
    public static final int INVALID_SIGNATURE = 4;
    public static final int PRIVATE_USER = 5;
    public static final int CHECKPOINT_REQUIRED = 6;
    public static final int NETWORK = 7;
    public static final int API = 8;

    public int kind;
    /**
     * Only stored; nothing here reads it except toString.
     */
    public int statusCode;
    public String message;
    public String checkPointUrl;

    public Error(int kind, int statusCode, String message) {
        this.kind = kind;
        this.statusCode = statusCode;
        this.message = message;
    }

    public boolean isTimeout() { return kind == TIMEOUT; }

    public boolean isLoginRequired() { return kind == LOGIN_REQUIRED; }

    public boolean isDataError() { return kind == DATA_ERROR; }

    public boolean isInvalidSignature() { return kind == INVALID_SIGNATURE; }

    public boolean isPrivateUser() { return kind == PRIVATE_USER; }

    public boolean isCheckpointRequired() { return kind == CHECKPOINT_REQUIRED; }

    @Override
    public String toString() {
        // checkPointUrl is printed only when set, so most errors print three fields.
        return "Error{kind=" + kind + ", statusCode=" + statusCode + ", message=" + message
                + (checkPointUrl == null ? "" : ", checkPointUrl=" + checkPointUrl) + "}";
    }
}

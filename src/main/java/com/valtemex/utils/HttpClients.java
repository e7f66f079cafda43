/*
 * Shares one OkHttpClient across callers, with up to 30 seconds to connect and 60 seconds for each
 * read.
 */
package com.valtemex.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClients {

    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
}

/*
 * Builds the OkHttp client with fixed timeouts, retry on connection failure and an interceptor
 * that can send each request to another server. The interceptor reads the system property on every
 * call, so setting or clearing it affects the next request without rebuilding the client.
 */
package com.tornedex.getxapi.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp client of GetxClient. When the system property "getx.api.url" is set, each request
 * goes to its scheme, host and port instead of the configured base URL.
 */
public class HttpClientFactory {

    public static OkHttpClient create(Context context, boolean debug) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ServerOverrideInterceptor())
                .build();
    }

    static class ServerOverrideInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String override = System.getProperty("getx.api.url");
            // An unset, empty or unparsable value leaves the request as it is, because
            // HttpUrl.parse returns null for text it can't read.
            HttpUrl target = TextUtils.isEmpty(override) ? null : HttpUrl.parse(override);
            if (target != null) {
                // Only scheme, host and port are swapped. The original path and query stay, so a
                // request for /x?q=1 goes to the override's host and port with the same /x?q=1.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}

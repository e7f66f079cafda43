/*
 * Each request is built from a path of kind, id and action, run through one shared OkHttpClient,
 * and turned into a response class with Gson or into an Error. Asynchronous methods wrap that work
 * in a Work on a daemon thread pool. deliver then posts the outcome to the main looper unless the
 * ApiCall was canceled. execute is the one place that adds the session cookie and User-Agent,
 * checks the HTTP status and the body's "status", and raises InstagramException. errorOf
 * classifies failures and tells the user manager when the session expired. init must run before
 * getInstagramClient.
 */
package com.prilanor.instagramPrivateApi.Instagram;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseComments;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFeeds;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFollow;
import com.prilanor.instagramPrivateApi.Module.response.ResponseStatus;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUser;
import com.prilanor.instagramPrivateApi.Module.response.ResponseUsers;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the Instagram private API. Every asynchronous call runs its HTTP exchange on a
 * background executor and answers on the main looper; the "Sync" forms block and are meant for
 * background threads. The session token is sent as the "sessionid" cookie.
 *
 * The base URL is the system property instagram.api.url, read on each request, else the real API.
 * REST shape (below the base): GET /api/v1/users/{id}/info, /users/{id}/feed, /users/{id}/followers,
 * /users/{id}/following (paged by max_id), /media/{id}/likers, /media/{id}/comments (paged);
 * POST /api/v1/friendships/{id}/follow, /friendships/{id}/unfollow, /accounts/logout.
 * Failures answer {"status": "fail", "message": ..., "error_type": ..., "checkpoint_url": ...}.
 */
public class InstagramPrivateClient {
    /**
     * Setting this property points all later requests at another server. It is read anew each time
     * a request is built, so a change affects only requests built afterwards.
     */
    private static final String API_URL_PROPERTY = "instagram.api.url";
    private static final String DEFAULT_API_URL = "https://i.instagram.com";
    private static final String TAG = "InstagramPrivateClient";
    /**
     * Sent with every request by execute, replacing any User-Agent the builder already had.
     */
    private static final String USER_AGENT = "Instagram 10.26.0 Android";

    /**
     * One client serves all calls, so connections are pooled. A call fails with a timeout if
     * connecting takes over 15 seconds or a read or write stalls for over 20.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * The cached pool creates threads as needed and reuses idle ones. Daemon threads do not keep
     * the process from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "instagram-api");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Set by init and read by getInstagramClient; both are synchronized, so every thread sees the
     * latest instance.
     */
    private static InstagramPrivateClient instance;

    private final Gson gson = new Gson();
    /**
     * When true, execute logs the method, URL and status code of each completed exchange.
     */
    private final boolean debug;
    private final InstagramPrivateUserManager users;

    private InstagramPrivateClient(boolean debug) {
        this.debug = debug;
        this.users = InstagramPrivateUserManager.getInstance();
    }

    /** Loads the stored session; call once from Application.onCreate. */
    public static synchronized void init(Context context, boolean debug) {
        // The stored session is loaded before the instance exists, so the very first request
        // already finds the token.
        InstagramPrivateUserManager.getInstance().load(context);
        instance = new InstagramPrivateClient(debug);
    }

    public static synchronized InstagramPrivateClient getInstagramClient() {
        if (instance == null) throw new IllegalStateException("InstagramPrivateClient.init was not called");
        return instance;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(API_URL_PROPERTY);
        // An empty or unset property falls back to the default. Trailing slashes are then removed,
        // so a base given with or without them yields the same string.
        if (TextUtils.isEmpty(url)) url = DEFAULT_API_URL;
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    // ---- asynchronous calls ----

    public ApiCall onFollow(String userId, ApiRequestCallback<ResponseFollow> callback) {
        // The request is built on the caller's thread. A base URL that HttpUrl cannot parse
        // therefore throws InstagramException here and does not reach the callback. The same holds
        // for every method that passes a built request to enqueue.
        return enqueue(post("friendships", userId, "follow"), ResponseFollow.class, callback);
    }

    public ApiCall onUnfollow(String userId, ApiRequestCallback<ResponseFollow> callback) {
        return enqueue(post("friendships", userId, "unfollow"), ResponseFollow.class, callback);
    }

    public ApiCall getUserInfoById(final String userId, ApiRequestCallback<ResponseUser> callback) {
        // Unlike the other methods, the request is built inside the Work, so even a bad base URL
        // reaches the callback as onFailure.
        return enqueue(new Work<ResponseUser>() {
            @Override
            public ResponseUser run(ApiCall call) {
                return getUserInfoSync(userId, call);
            }
        }, callback);
    }

    public ApiCall getUserFeed(String userId, String maxId, ApiRequestCallback<ResponseFeeds> callback) {
        // A null or empty maxId requests the first page; any other value is sent as max_id.
        return enqueue(get(maxId, "users", userId, "feed"), ResponseFeeds.class, callback);
    }

    public ApiCall getUserFollowers(String userId, String maxId, ApiRequestCallback<ResponseUsers> callback) {
        return enqueue(get(maxId, "users", userId, "followers"), ResponseUsers.class, callback);
    }

    public ApiCall getUserFollowing(String userId, String maxId, ApiRequestCallback<ResponseUsers> callback) {
        return enqueue(get(maxId, "users", userId, "following"), ResponseUsers.class, callback);
    }

    public ApiCall getMediaLikers(String mediaId, ApiRequestCallback<ResponseUsers> callback) {
        // Likers take no maxId, so only one page is ever requested.
        return enqueue(get(null, "media", mediaId, "likers"), ResponseUsers.class, callback);
    }

    public ApiCall getMediaComments(String mediaId, String maxId, ApiRequestCallback<ResponseComments> callback) {
        return enqueue(get(maxId, "media", mediaId, "comments"), ResponseComments.class, callback);
    }

    /**
     * Ends the session: the local session is cleared at once (logoutedUserName keeps the user's
     * name), then the server is told; its answer only reaches the callback.
     */
    public ApiCall onLogout(ApiRequestCallback<ResponseStatus> callback) {
        // The token is read before users.onLogout clears it. The Work then sends it by hand,
        // because it calls execute with withSession false and the session store would have no
        // token anyway.
        final String token = users.getSessionToken();
        users.onLogout();
        return enqueue(new Work<ResponseStatus>() {
            @Override
            public ResponseStatus run(ApiCall call) {
                // "logout" fills the id slot and action is null, which gives
                // api/v1/accounts/logout.
                Request.Builder request = post("accounts", "logout", null);
                if (token != null) request.header("Cookie", "sessionid=" + token);
                return execute(request, ResponseStatus.class, call, false);
            }
        }, callback);
    }

    // ---- blocking calls ----

    public ResponseFeeds getUserFeedSync(String userId, String maxId) {
        // Blocking forms pass no ApiCall, so they cannot be canceled. Every failure is thrown to
        // the caller as InstagramException instead of being delivered.
        return execute(get(maxId, "users", userId, "feed"), ResponseFeeds.class, null, true);
    }

    public ResponseUsers getUserFollowersSync(String userId, String maxId) {
        return execute(get(maxId, "users", userId, "followers"), ResponseUsers.class, null, true);
    }

    public ResponseUsers getUserFollowingSync(String userId, String maxId) {
        return execute(get(maxId, "users", userId, "following"), ResponseUsers.class, null, true);
    }

    public ResponseUsers getMediaLikersSync(String mediaId) {
        return execute(get(null, "media", mediaId, "likers"), ResponseUsers.class, null, true);
    }

    public ResponseComments getMediaCommentsSync(String mediaId, String maxId) {
        return execute(get(maxId, "media", mediaId, "comments"), ResponseComments.class, null, true);
    }

    // ---- plumbing ----

    private ResponseUser getUserInfoSync(String userId, ApiCall call) {
        ResponseUser response = execute(get(null, "users", userId, "info"), ResponseUser.class, call, true);
        // An answer without a user becomes DATA_ERROR with code 200 although HTTP succeeded, so
        // callers never receive a ResponseUser whose user is null.
        if (response.user == null) throw new InstagramException(new Error(Error.DATA_ERROR, 200, "no user in answer"));
        // The current user is refreshed on the worker thread, before deliver posts to the main
        // looper.
        users.refreshCurrentUser(response.user);
        return response;
    }

    private HttpUrl.Builder url(String first, String id, String action) {
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL; that
        // case becomes a NETWORK error with code 0.
        HttpUrl base = HttpUrl.parse(getBaseUrl());
        if (base == null) {
            throw new InstagramException(new Error(Error.NETWORK, 0, "bad " + API_URL_PROPERTY + ": " + getBaseUrl()));
        }
        // The result is base/api/v1/first/id[/action]. Example: url("users", "42", "feed") gives
        // base/api/v1/users/42/feed.
        HttpUrl.Builder builder = base.newBuilder().addPathSegments("api/v1").addPathSegment(first);
        // The id is added as a single encoded segment; a null id becomes an empty segment.
        builder.addPathSegment(id == null ? "" : id);
        if (action != null) builder.addPathSegment(action);
        return builder;
    }

    private Request.Builder get(String maxId, String first, String id, String action) {
        HttpUrl.Builder url = url(first, id, action);
        // max_id is added only for a non-empty maxId, so null and "" both request the first page.
        if (!TextUtils.isEmpty(maxId)) url.addQueryParameter("max_id", maxId);
        return new Request.Builder().url(url.build()).get();
    }

    private Request.Builder post(String first, String id, String action) {
        // An empty form body is attached because OkHttp requires a body for POST.
        return new Request.Builder().url(url(first, id, action).build()).post(new FormBody.Builder().build());
    }

    /** The exchange of one asynchronous call, run on the executor. */
    private interface Work<T> {
        T run(ApiCall call);
    }

    /**
     * Turns a prepared request into Work that sends the session cookie and parses the answer into
     * type.
     */
    private <T> ApiCall enqueue(final Request.Builder request, final Class<T> type, ApiRequestCallback<T> callback) {
        return enqueue(new Work<T>() {
            @Override
            public T run(ApiCall call) {
                return execute(request, type, call, true);
            }
        }, callback);
    }

    private <T> ApiCall enqueue(final Work<T> work, final ApiRequestCallback<T> callback) {
        // The handle is returned before the work starts, so the caller can cancel at once. bind
        // then aborts the HTTP call as soon as execute creates it.
        final ApiCall call = new ApiCall();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only InstagramException becomes onFailure. execute converts network, HTTP
                    // and parse failures into it, and errorOf into its Error.
                    deliver(call, callback, work.run(call), null);
                } catch (InstagramException e) {
                    deliver(call, callback, null, e.getError());
                }
            }
        });
        return call;
    }

    private <T> void deliver(final ApiCall call, final ApiRequestCallback<T> callback, final T result, final Error error) {
        // With no callback there is nothing to post. A call already canceled on the worker thread
        // is dropped before posting.
        if (callback == null || call.isCanceled()) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The call is checked again on the main thread, because a cancel may arrive
                // between posting and running. A canceled callback never runs either method.
                if (call.isCanceled()) return;
                if (error == null) callback.onSuccess(result, call);
                else callback.onFailure(error, call);
            }
        });
    }

    private <T> T execute(Request.Builder builder, Class<T> type, ApiCall apiCall, boolean withSession) {
        // The token is read per request, so a login or logout between calls takes effect on the
        // next request.
        String token = users.getSessionToken();
        // header replaces an existing Cookie. With withSession false, a Cookie the builder already
        // carries, as onLogout sets it, stays untouched.
        if (withSession && token != null) builder.header("Cookie", "sessionid=" + token);
        Request request = builder.header("User-Agent", USER_AGENT).build();
        Call call = HTTP.newCall(request);
        // Binding comes before execute, so a cancel that came earlier aborts this exchange
        // immediately.
        if (apiCall != null) apiCall.bind(call);
        int code = 0;
        String body;
        // try-with-resources closes the response. The whole body is read into a string before the
        // connection is released, so nothing below touches the network.
        try (Response response = call.execute()) {
            code = response.code();
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
        } catch (SocketTimeoutException e) {
            throw new InstagramException(new Error(Error.TIMEOUT, 0, "timeout"));
        } catch (InterruptedIOException e) {
            throw new InstagramException(new Error(Error.TIMEOUT, 0, String.valueOf(e.getMessage())));
        } catch (IOException e) {
            throw new InstagramException(new Error(Error.NETWORK, 0, String.valueOf(e.getMessage())));
        }
        // Logging comes after the exchange, so requests that threw above are never logged.
        if (debug) Log.d(TAG, request.method() + " " + request.url() + " -> " + code);

        JsonObject json = null;
        // A body that is not a JSON object, such as an array, an HTML page or broken text, leaves
        // json null.
        try {
            JsonElement root = JsonParser.parseString(body);
            if (root.isJsonObject()) json = root.getAsJsonObject();
        } catch (JsonParseException e) {
            json = null;
        }
        // A failure is either an HTTP status outside 2xx or a body with "status" equal to "fail",
        // even on 200. Example: 200 with {"status":"fail","message":"login_required"} goes to
        // errorOf, which returns LOGIN_REQUIRED and marks the session expired.
        boolean failed = code < 200 || code >= 300
                || (json != null && "fail".equals(text(json, "status")));
        if (failed) throw new InstagramException(errorOf(code, json));
        // A 2xx answer that is not a JSON object becomes DATA_ERROR with the HTTP code.
        if (json == null) throw new InstagramException(new Error(Error.DATA_ERROR, code, "unreadable answer"));
        try {
            // Gson fills type by field name. A mismatched shape throws JsonParseException
            // (JsonSyntaxException is one) or IllegalStateException, and both become DATA_ERROR.
            T result = gson.fromJson(json, type);
            // The null check keeps the rule that a successful return always carries a result.
            if (result == null) throw new JsonParseException("empty");
            return result;
        } catch (JsonParseException | IllegalStateException e) {
            throw new InstagramException(new Error(Error.DATA_ERROR, code, "unreadable answer"));
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so the order decides which kind an
     * answer with several signs receives.
     */
    private Error errorOf(int code, JsonObject json) {
        if (json == null) {
            // Without readable JSON, only the status code counts. A 401 or 403 marks the session
            // expired. Any other code, for example 500 with an HTML page, gives DATA_ERROR
            // "unreadable answer (HTTP 500)".
            if (code == 401 || code == 403) {
                users.onSessionExpired();
                return new Error(Error.LOGIN_REQUIRED, code, "login_required");
            }
            return new Error(Error.DATA_ERROR, code, "unreadable answer (HTTP " + code + ")");
        }
        String type = text(json, "error_type");
        String message = text(json, "message");
        // message falls back to error_type, then to "HTTP <code>", so it is never null below.
        // Example: {"error_type":"private_user"} on a 400 gives message "private_user" and then
        // PRIVATE_USER.
        if (message == null) message = type != null ? type : "HTTP " + code;
        // The checkpoint check runs before the login check, so a 403 that asks for a checkpoint
        // keeps the session and carries the URL.
        if ("checkpoint_required".equals(type) || "checkpoint_required".equals(message)
                || "challenge_required".equals(message)) {
            Error error = new Error(Error.CHECKPOINT_REQUIRED, code, message);
            error.checkPointUrl = text(json, "checkpoint_url");
            // A relative URL starting with "/" is prefixed with the base URL, so the result can be
            // loaded directly. Absolute URLs are kept as they are.
            if (error.checkPointUrl != null && error.checkPointUrl.startsWith("/")) {
                error.checkPointUrl = getBaseUrl() + error.checkPointUrl;
            }
            return error;
        }
        // Any message containing "signature", whatever its case, counts; for example "Invalid
        // Signature".
        if ("invalid_signature".equals(type) || message.toLowerCase().contains("signature")) {
            return new Error(Error.INVALID_SIGNATURE, code, message);
        }
        if ("private_user".equals(type) || "Not authorized to view user".equals(message)) {
            return new Error(Error.PRIVATE_USER, code, message);
        }
        // A 401 or 403 only reaches this check when none of the earlier kinds matched; the session
        // is then marked expired.
        if ("login_required".equals(type) || "login_required".equals(message) || code == 401 || code == 403) {
            users.onSessionExpired();
            return new Error(Error.LOGIN_REQUIRED, code, message);
        }
        // Everything else, including a 4xx or 5xx with a readable message, becomes a plain API
        // error with that message.
        return new Error(Error.API, code, message);
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        // Returns null for a missing key, a JSON null, an object or an array; numbers and booleans
        // come back in their string form.
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}

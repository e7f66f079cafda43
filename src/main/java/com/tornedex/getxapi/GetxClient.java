/*
 * Sends signed requests to the GETX API from a singleton client and keeps the logged-in user's
 * credential in SharedPreferences. configure must run before the first getInstance, because the
 * constructor reads baseUrl and debugMode once to build Retrofit. Each request method fills a
 * sorted parameter map and, for POSTs, a BaseRequest body with device fields, signs them, and
 * enqueues the Call through CallbackAdapter. An optional converter (LoginCallback, OfferCallback,
 * TaskListFilter, TaskCompleteCallback or UserInfoCallback) runs on the response before the caller
 * sees it. Each method returns a CallHolder wrapping the Call, or null when required input is
 * missing.
 */
package com.tornedex.getxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tornedex.getxapi.http.HttpClientFactory;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxResource;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUserBrief;
import com.tornedex.getxapi.models.GxUserCredential;
import com.tornedex.getxapi.models.card.CardInfoEntity;
import com.tornedex.getxapi.models.request.BaseRequest;
import com.tornedex.getxapi.models.request.LoginRequest;
import com.tornedex.getxapi.models.request.OfferRequest;
import com.tornedex.getxapi.models.request.TaskActRequest;
import com.tornedex.getxapi.models.response.LoginResponse;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.models.response.SettingsResponse;
import com.tornedex.getxapi.models.response.TaskActResponse;
import com.tornedex.getxapi.models.response.TaskListResponse;
import com.tornedex.getxapi.models.response.UserInfoResponse;
import com.tornedex.getxapi.network.CallHolder;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResponseHandler;
import com.tornedex.getxapi.network.ResultBase;
import com.tornedex.getxapi.utils.ApiLogger;
import com.tornedex.getxapi.utils.CardInfoEntityConvert;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class GetxClient {

    private static GetxClient instance;
    /**
     * This is the base URL handed to the Retrofit builder unless configure replaces it before the
     * instance is built.
     */
    private static String baseUrl = "http://getx-api.example:8007";
    /**
     * Set only by configure, to the same string as baseUrl. It supplies the key bytes for every
     * signature, and signRequest calls getBytes on it, so configure must have run before any
     * request.
     */
    private static String appKey;
    private static boolean debugMode = false;
    /**
     * These templates are only formatted into the string that gets signed. The URL actually sent
     * comes from the corresponding ApiService annotation.
     */
    private static String settingsPath = "/api/v1/settings";
    private static String loginPath = "/api/v1/user/%s/login";
    private static String disconnectPath = "/api/v1/user/%s/disconnect";
    private static String userInfoPath = "/api/v1/user/%s/info";
    private static String verifyPath = "/api/v1/user/%/verify";
    private static String dailyPath = "/api/v1/user/%/daily";
    private static String dailyConfirmPath = "/api/v1/user/%/daily/confirm";
    private static String retentionPath = "/api/v1/user/%/retention";
    private static String feedUserPath = "/api/v1/feed/user/%";
    private static String feedActPath = "/api/v1/feed/%/act";
    private static String feedSkipPath = "/api/v1/feed/%/skip";
    private static String offerPath = "/api/v1/offer/%s";
    private static String taskListPath = "/api/v1/task/user/%s";
    private static String taskActPath = "/api/v1/task/%s/act";
    private static String recommendationPath = "/api/v1/recommendation/content";
    private static String feedUserFeedsPath = "/api/v1/feed/userfeeds";

    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * credential is shared with the converter callbacks, which read and change it; LoginCallback
     * persists it through saveCredential. TaskListFilter reads recordStore.
     */
    Context context;
    GxUserCredential credential;
    TaskRecordStore recordStore;

    /**
     * baseUrl and debugMode take effect only if this runs before the singleton is built.
     * AppInfo.platform, in contrast, is read on every request and may change later.
     */
    public static void configure(String base, String platform, boolean debug) {
        appKey = baseUrl = base;
        debugMode = debug;

        AppInfo.platform = platform;
    }

    private GetxClient(Context context) {
        this.context = context;

        // CardInfoEntity needs a custom adapter, registered on the Gson that the converter factory
        // uses.
        Gson gson = new GsonBuilder().registerTypeAdapter(CardInfoEntity.class, new CardInfoEntityConvert()).create();

        // The scalars factory is listed first, so String types are handled as plain text before
        // Gson is tried; Retrofit uses the first factory that accepts a type. The callback
        // executor posts onResponse and onFailure to the main looper, so CallbackAdapter and
        // RetryCallback run on the UI thread.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(HttpClientFactory.create(context, debugMode))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(ApiService.class);
        ResponseHandler.initGson();
        recordStore = TaskRecordStore.getInstance(context);

        // An empty preference yields a new blank GxUserCredential rather than null, so request
        // methods can read its fields right after construction.
        loadCredential();

        ApiLogger.init(this.context.getApplicationContext());

        ReceiptStore.init(context.getApplicationContext());
    }

    /**
     * Only the Context passed on the first call is kept; later calls ignore their argument.
     */
    public static GetxClient getInstance(Context context) {
        if (instance == null) {
            synchronized (GetxClient.class) {
                if (instance == null) {
                    instance = new GetxClient(context);
                }
            }
        }
        return instance;
    }

    public GxUserCredential getCredential() {
        return credential;
    }

    private void loadCredential() {
        String json = context.getSharedPreferences("GETX_UserCredential", Context.MODE_PRIVATE).getString("GETX_UserCredential_KEY", "");
        if (TextUtils.isEmpty(json)) {
            credential = new GxUserCredential();
        } else {
            credential = new GsonBuilder().disableHtmlEscaping().create().fromJson(json, GxUserCredential.class);
        }
    }

    /**
     * The file name and key must match loadCredential. The write is asynchronous through apply().
     * LoginCallback calls this after a successful login.
     */
    final void saveCredential() {
        if (credential != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("GETX_UserCredential", Context.MODE_PRIVATE);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            sharedPreferences.edit().putString("GETX_UserCredential_KEY", gson.toJson(credential)).apply();
        }
    }

    /**
     * Signed as method 0 over the joined query string of the sorted parameters. Because keys sort
     * alphabetically, master_id and next_page fall between the common parameters, for example
     * after lang and before platform. Retried once on failure.
     */
    public ResultBase fetchSettings(String userId, final ResponseCallback<SettingsResponse> callback) {
        TreeMap<String, String> params = newSortedParams();
        // A null userId is sent as an empty master_id, so the query string never contains the text
        // "null" for it.
        params.put("master_id", userId == null ? "" : userId);
        params.put("next_page", AppInfo.getAndroidId(context));
        addCommonParams(params);

        String signature = signRequest(0, appKey, settingsPath, buildQueryString(params), params);

        return enqueueRequest(true, apiService.getSettings(signature, params), callback);
    }

    public ResultBase login(final String unionId, final String unionName, GxUserBrief brief, final ResponseCallback<LoginResponse> callback) {
        // Without a userId there is no path segment to fill, so nothing is sent and the caller
        // gets null.
        if (brief == null || TextUtils.isEmpty(brief.userId)){
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The parameter map is built and passed to signRequest, but with method 1 signRequest
        // leaves the map out; only the path and the body JSON are signed.
        TreeMap<String, String> params = brief.toParamMap();
        addCommonParams(params);

        LoginRequest body = new LoginRequest();
        body.user = brief;
        fillRequest(body);

        // The signed JSON comes from a Gson without HTML escaping, while Retrofit serializes the
        // body it sends separately, with the converter's Gson.
        String json = gson.toJson(body);

        String signature = signRequest(1, appKey, String.format(loginPath, brief.userId), json, params);

        // Retried once on failure. LoginCallback stores the union and user ids into credential and
        // persists them when the response reports success.
        return enqueueWithCallback(true, apiService.login(signature, brief.userId, body), callback, new LoginCallback(this, unionId, brief, unionName));
    }

    public ResultBase submitOffer(GxOffer offer, GxResource resource, GxReceipt receipt, ResponseCallback<OfferResponse> callback) {
        return submitOfferWithCredential(offer, AppInfo.platform, resource, receipt, credential, callback);
    }

    /**
     * Lets a caller submit with another credential and source platform, while the body's platform
     * field still comes from AppInfo.platform. It returns null if offer, resource or either
     * credential id is missing, or if an in-app-purchase offer has no receipt.
     */
    public ResultBase submitOfferWithCredential(GxOffer offer, String platform, GxResource resource, GxReceipt receipt, GxUserCredential ucredential, ResponseCallback<OfferResponse> callback) {

        if (offer == null || resource == null || (offer.isInAppPurchase() && receipt == null) || ucredential == null || TextUtils.isEmpty(ucredential.unionId) || TextUtils.isEmpty(ucredential.userId)) {
            return null;
        }

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        TreeMap<String, String> params = newSortedParams();

        OfferRequest body = new OfferRequest();
        fillRequestFrom(body, platform);
        body.offerType = offer.type;
        body.credential = ucredential;
        body.offer = offer;
        body.resource = resource;
        body.receipt = receipt;

        // For type "iap" the order id comes from the receipt. In debug mode a missing one is built
        // as unionId followed by the timestamp, so unionId "u1" and timestamp "123" give "u1123".
        if (TextUtils.equals(offer.type, "iap")) {
            if(debugMode && receipt.orderId == null) {
                receipt.orderId = String.format("%s%s", ucredential.unionId, currentTimestamp());
            }
            body.orderId = receipt.orderId;
        } else {
            // Every other offer type gets a new unionId-plus-timestamp order id on each
            // submission.
            body.orderId = String.format("%s%s", ucredential.unionId, currentTimestamp());
        }

        String json = gson.toJson(body);

        String signature = signRequest(1, appKey, String.format(offerPath, offer.id), json, params);
        // Not retried on failure, unlike login and task completion. OfferCallback passes any
        // returned receipt data to ReceiptStore.
        return enqueueWithCallback(false, apiService.submitOffer(signature, offer.id, body), callback, new OfferCallback(this));
    }

    /**
     * Uses the client's stored credential rather than a caller-supplied one. The task id and a new
     * action id go into the body.
     */
    public ResultBase completeTask(GxTask task, GxResource resource, ResponseCallback<TaskActResponse> callback) {
        if (credential == null || resource == null || TextUtils.isEmpty(credential.unionId) || TextUtils.isEmpty(credential.userId)) {
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        TreeMap<String, String> params = newSortedParams();

        TaskActRequest body = new TaskActRequest();
        body.resource = resource;
        body.credential = credential;
        body.taskId = task.id;
        body.actionId = IdGenerator.generateUuid();
        fillRequest(body);

        String json = gson.toJson(body);

        // The signed path is formatted with credential.userId, the same id that fills the userId
        // segment of actTask.
        String signature = signRequest(1, appKey, String.format(taskActPath, credential.userId), json, params);
        // Retried once on failure. TaskCompleteCallback records rate and daily tasks when the
        // response arrives.
        return enqueueWithCallback(true, apiService.actTask(signature, credential.userId, body), callback, new TaskCompleteCallback(this, task));
    }

    /**
     * The task list is a GET carrying only the common parameters. It is not retried, and
     * TaskListFilter drops tasks that recordStore reports as completed.
     */
    public ResultBase fetchTaskList(String userId, ResponseCallback<TaskListResponse> callback) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        TreeMap<String, String> params = newSortedParams();
        addCommonParams(params);

        String signature = signRequest(0, appKey, String.format(taskListPath, userId), buildQueryString(params), params);
        return enqueueWithCallback(false, apiService.getTaskList(signature, userId, params), callback, new TaskListFilter(this));
    }

    public ResultBase fetchUserInfo(String userId, final ResponseCallback<UserInfoResponse> callback) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        TreeMap<String, String> params = newSortedParams();
        addCommonParams(params);

        String signature = signRequest(0, appKey, String.format(userInfoPath, userId), buildQueryString(params), params);
        // Not retried. UserInfoCallback refreshes the response data before the caller's callback.
        return enqueueWithCallback(false, apiService.getUserInfo(signature, userId, params), callback, new UserInfoCallback(this));
    }

    private void fillRequest(BaseRequest request) {
        fillRequestFrom(request, AppInfo.platform);
    }

    /**
     * sourcePlatform differs from platform only when submitOfferWithCredential passes another
     * value; fillRequest passes AppInfo.platform for both.
     */
    private void fillRequestFrom(BaseRequest request, String sourcePlatform) {
        if (request != null) {
            request.sourcePlatform = sourcePlatform;
            request.platform = AppInfo.platform;
            request.appVersion = AppInfo.getVersionName(context);
            request.systemVersion = Build.VERSION.RELEASE;
            request.deviceModel = Build.MANUFACTURER + "_" + Build.DEVICE;
            request.lang = AppInfo.getLanguage(context);
            // The timestamp and requestId are generated anew for each request body.
            request.timestamp = currentTimestamp();
            request.requestId = IdGenerator.generateUuid();
        }
    }

    /**
     * Mirrors fillRequestFrom for query parameters under snake_case keys. The TreeMap orders them
     * by key, so the query string has the same order whatever order the keys are inserted in.
     */
    private void addCommonParams(TreeMap<String, String> params) {
        if (params != null) {
            params.put("platform", AppInfo.platform);
            params.put("app_version", AppInfo.getVersionName(context));
            params.put("system_version", Build.VERSION.RELEASE);
            params.put("device_model", Build.MANUFACTURER + "_" + Build.DEVICE);
            params.put("lang", AppInfo.getLanguage(context));
            params.put("timestamp", currentTimestamp());
            params.put("request_id", IdGenerator.generateUuid());
        }
    }

    /**
     * Keys are compared with String.compareTo, so "app_version" sorts before "device_model", which
     * sorts before "lang". Any uppercase key would sort before all lowercase ones.
     */
    private TreeMap<String, String> newSortedParams() {
        return new TreeMap<>(new StringKeyComparator(this));
    }

    /**
     * Joins entries in key order as key=value pairs separated by "&" and removes the trailing "&";
     * values are not URL-encoded. For example, {a=1, b=2} gives "a=1&b=2", and a null or empty map
     * gives "".
     */
    private String buildQueryString(TreeMap<String, String> params) {
        String queryString = "";
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            queryString = sb.toString();
        }
        return queryString;
    }

    /**
     * Method 0 is used for the GET requests and passes the params map as an extra argument; method
     * 1 is used for the POST bodies and omits the map. Strings become bytes with the platform
     * default charset. The result is sent as the Sesame-Signature header.
     */
    private String signRequest(int method, String appKey, String path, String paramsBody, TreeMap<String, String> params) {
        return method == 0 ? com.n.e.getStringB(context, method, appKey.getBytes(), path.getBytes(), paramsBody.getBytes(), params) : com.n.e.getStringB(context, method, appKey.getBytes(), path.getBytes(), paramsBody.getBytes());
    }


    private ResultBase enqueueRequest(boolean retryOnFailure, Call call, final ResponseCallback callback) {
        return enqueue(call, retryOnFailure, callback, null, null);
    }

    private ResultBase enqueueWithCallback(boolean retryOnFailure, Call call, final ResponseCallback callback, ResponseHandler.Converter resultHandler) {
        return enqueue(call, retryOnFailure, callback, resultHandler, null);
    }

    /**
     * A null Call yields null instead of a holder. The CallHolder is created before enqueueing so
     * that the object returned to the caller is the same one CallbackAdapter reports against.
     */
    private ResultBase enqueue(Call call, boolean retryOnFailure, final ResponseCallback callback, ResponseHandler.Converter resultHandler, ResponseHandler.ErrorParser errorHandler) {
        if (call == null) {
            return null;
        }
        ResultBase request = new CallHolder(call);
        call.enqueue(new CallbackAdapter(this, callback, request, resultHandler, errorHandler, retryOnFailure));
        return request;
    }

    /**
     * getTimeInMillis is epoch milliseconds whatever the default time zone. The added 28800000 ms
     * equals 8 × 3600 × 1000, and the result is returned as a decimal string.
     */
    private String currentTimestamp() {
        // Current time shifted by a fixed eight hours
        return "" + (Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() + 28800000L);
    }
}

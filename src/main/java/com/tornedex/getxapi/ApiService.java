/*
 * Declares the Retrofit endpoints that GetxClient calls. Each method returns an unstarted Call,
 * which GetxClient enqueues through CallbackAdapter. Every endpoint carries a Sesame-Signature
 * header that GetxClient.signRequest computes from the path and from either the body JSON or the
 * query string. The path, body and parameter map passed here must therefore be the same ones that
 * were signed.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.models.request.LoginRequest;
import com.tornedex.getxapi.models.request.OfferRequest;
import com.tornedex.getxapi.models.request.TaskActRequest;
import com.tornedex.getxapi.models.response.LoginResponse;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.tornedex.getxapi.models.response.SettingsResponse;
import com.tornedex.getxapi.models.response.TaskActResponse;
import com.tornedex.getxapi.models.response.TaskListResponse;
import com.tornedex.getxapi.models.response.UserInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The userId fills the path segment, and GetxClient formats the same id into the path string
     * it signs. The body is serialized by the Gson converter that GetxClient registers on
     * Retrofit.
     */
    @POST("/api/v1/user/{userId}/login")
    Call<LoginResponse> login(
            @Header("Sesame-Signature") String signature,
            @Path("userId") String userId,
            @Body LoginRequest body);

    @POST("/api/v1/offer/{offerId}")
    Call<OfferResponse> submitOffer(
            @Header("Sesame-Signature") String signature,
            @Path("offerId") String offerId,
            @Body OfferRequest body);

    @POST("api/v1/task/{userId}/act")
    Call<TaskActResponse> actTask(
            @Header("Sesame-Signature") String signature,
            @Path("userId") String userId,
            @Body TaskActRequest body);

    @GET("api/v1/task/user/{masterId}")
    Call<TaskListResponse> getTaskList(
            @Header("Sesame-Signature") String signature,
            @Path("masterId") String masterId,
            @QueryMap Map<String, String> params);

    @GET("/api/v1/settings")
    Call<SettingsResponse> getSettings(
            @Header("Sesame-Signature") String signature,
            @QueryMap Map<String, String> params);

    @GET("/api/v1/user/{userId}/info")
    Call<UserInfoResponse> getUserInfo(
            @Header("Sesame-Signature") String signature,
            @Path("userId") String userId,
            @QueryMap Map<String, String> params);
}

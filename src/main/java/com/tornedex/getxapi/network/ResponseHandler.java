/*
 * Turns Retrofit outcomes into ResponseCallback calls. A successful response is optionally
 * converted and passed to onSuccess, while an HTTP error or a transport failure becomes a GxError
 * passed to onFailure. Error bodies are parsed with a shared Gson, which initGson must create
 * before the first error response arrives. Failures are logged through ApiLogger with the request
 * URL and its Sesame-Signature header.
 */
package com.tornedex.getxapi.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.error.ErrorEnvelope;
import com.tornedex.getxapi.utils.ApiLogger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ResponseHandler
{
	private static Gson gson;

	public static void initGson()
	{
		gson = new Gson();
	}

	public static <T, E> void handleResponse(Call<T> call, Response<T> rsp, ResponseCallback<E> callback, ResultBase target, Converter<T, E> converter, ErrorParser errorParser)
	{
		if (callback != null) {
			if (rsp.isSuccessful()) {
				T data = rsp.body();
				// Without a converter the body is cast unchecked, so E must match T.
				E result = converter != null ? converter.convert(data) : (E)data;

				callback.onSuccess(result, target);

				ApiLogger.log(call.request().url().toString());
			} else {
				String errStr = "get invalid data from service";
				int errCode = rsp.code();

				GxError err = new GxError();
				String str = null;
				try {
					ErrorEnvelope envelope = null;
					str = rsp.errorBody().string();
					envelope = gson.fromJson(str, ErrorEnvelope.class);

					// Message, type and the errorParser result are taken only when the body holds
					// an error object. Otherwise the default text and HTTP code stay: a 500
					// response with body {} reports 500 and the default message.
					if (envelope != null && envelope.error != null) {
						errStr = envelope.error.errorMessage;
						err.errorType = envelope.error.errorType;

						if (TextUtils.isEmpty(errStr))
							errStr = "";

						if (errorParser != null) {
							err.gxModel = errorParser.parse(str);
						}
					}
				} catch (IOException e) {
					// A failure while reading the body is reported with the network error code and
					// the exception's message.
					errStr = e.getLocalizedMessage();
					errCode = GxError.CODE_NO_NETWORK;
				} catch (JsonSyntaxException e) {
					// Unparseable error body: report the raw text instead
					errStr = str;
				} finally {
					// The finally block is reached on every path, so the error is filled in and
					// onFailure is called even after a parsing exception.
					err.code = errCode;
					err.message = errStr;

					ApiLogger.logFailure(call.request().url().toString(), String.valueOf(errCode), errStr, call.request().header("Sesame-Signature"), null);

					callback.onFailure(err, target);
				}
			}
		}
	}

	/**
	 * Transport failures get a fixed code and message; the throwable's text goes only to the log,
	 * appended to that message.
	 */
	public static <E> void handleFailure(Call<?> call, Throwable t, ResponseCallback<E> callback, ResultBase target)
	{
		if (callback != null) {
			GxError err = new GxError();
			err.code = GxError.CODE_UNKNOWN;
			err.message = "Failed to load. Please check network setting.";

			ApiLogger.logFailure(call.request().url().toString(), "-1", err.message + t.getMessage(), call.request().header("Sesame-Signature"), null);

			callback.onFailure(err, target);
		}
	}

	public interface Converter<T, E>
	{
		E convert(T data);
	}

	public interface ErrorParser
	{
		BaseModel parse(String data);
	}
}

/*
 * Streams an APK from a URL in the background using Retrofit and RxJava. download() builds a
 * DownloadApi proxy on one lazily created Retrofit instance and subscribes it on the io scheduler.
 * The response goes to a DownloadSubscriber together with the caller's DownloadCallback and target
 * path. The returned Subscription lets the caller cancel the request.
 */
package com.valtemex.utils;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ApkDownloader {
    private static Retrofit retrofit;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(HttpClients.client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl("http://localhost")
                    .build();
        }
        return retrofit;
    }

    public static Subscription download(String url, String apkPath, DownloadCallback callback) {
        return getRetrofit()
                .create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadSubscriber(callback, apkPath));
    }

    public static interface DownloadCallback {

        public abstract void onProgress(int progress, long fileLength);

        public abstract void onConnected(long fileLength);

        public abstract void onFailed(String msg);

        public abstract void onDownloaded(String path);

    }


    public static interface DownloadApi {

        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}

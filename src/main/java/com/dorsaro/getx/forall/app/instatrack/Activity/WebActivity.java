/*
 * Shows a WebView for a URL passed as an extra. The view and URL are handed to CheckPointHandler,
 * with a WebFinishListener holding this activity, only when the URL is non-empty and is a
 * checkpoint URL; otherwise nothing is loaded.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Handlers.checkPoint.CheckPointHandler;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webView);
        String url = getIntent().getStringExtra(ARG_URL);
        if (!TextUtils.isEmpty(url) && CheckPointHandler.isCheckPointUrl(url)) {
            CheckPointHandler.toDoCheck(webView, url, new WebFinishListener(this));

        }

    }


    /**
     * This extra key is shared by start and onCreate, so both sides must use this constant.
     */
    private static final String ARG_URL = "sample_ARG_URL";

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra(ARG_URL, url);
        context.startActivity(starter);
    }
}

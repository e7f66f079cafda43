/*
 * Holds one application context set by init and uses it to send events through MobclickAgent.
 * logEvent does nothing until init has run.
 */
package com.dorsaro.getx.forall.app.instatrack.utils;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Sends named events to Umeng analytics; events logged before init are dropped. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private Context context;

    private AnalyticsTracker() {
    }

    public static void init(Application application) {
        // Only the application context is kept, so no activity stays referenced by this singleton.
        INSTANCE.context = application.getApplicationContext();
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
        // context is null until init runs; events logged before then are not queued.
        if (context != null) {
            MobclickAgent.onEvent(context, event);
        }
    }
}

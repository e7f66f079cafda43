/*
 * Performs process-wide setup once, when the application starts and before any activity is
 * created. It initialises the Instagram client, the Realm helper, the GetX API client, the user
 * session, analytics and logging, and calls AppSetup last, so activities can rely on all of these
 * being ready.
 */
package com.dorsaro.getx.forall.app.instatrack;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.dorsaro.getx.forall.app.instatrack.utils.AnalyticsTracker;
import com.dorsaro.getx.forall.app.instatrack.helper.AppSetup;
import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.instatracklib.realm.RealmHelper;
import com.umeng.analytics.MobclickAgent;

public class TrackerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        InstagramPrivateClient.init(this, false);
        RealmHelper.init(this, 2);

        GetxClient.configure("https://api.tracker.example", "APP_ID_PLACEHOLDER", true);
        // Receives the application context, so the session is tied to the process rather than to
        // an activity.
        UserSession.init(getApplicationContext());
        MobclickAgent.setDebugMode(false);

        AnalyticsTracker.init(this);

        // Logging is set to LogLevel.NONE, so Logger output is suppressed; thread info and method
        // stack lines are hidden as well.
        Logger.init()
                .logLevel(LogLevel.NONE)
                .hideThreadInfo() .methodCount(0) .methodOffset(5);

        AppSetup.init(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}

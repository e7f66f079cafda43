/*
 * Static helpers run at application start and at sign-in; the class cannot be instantiated.
 */
package com.dorsaro.getx.forall.app.instatrack.helper;

import android.app.Application;
import android.content.Context;

import com.tornedex.getxapi.AppInfo;
import com.umeng.analytics.MobclickAgent;

/** App-wide facts for the GetX requests, and the analytics profile of the signed-in account. */
public final class AppSetup {
    private AppSetup() {
    }

    /**
     * Calls the three AppInfo getters once with the application; their return values are not used
     * here.
     */
    public static void init(Application application) {
        AppInfo.getVersionName(application);
        AppInfo.getLanguage(application);
        AppInfo.getAndroidId(application);
    }

    /**
     * Only userId is sent to the analytics sign-in; context is accepted but not read.
     */
    public static void onLogin(String userId, Context context) {
        MobclickAgent.onProfileSignIn(userId);
    }
}

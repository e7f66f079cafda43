/*
 * Keeps the application context and schema version given to init and opens one Realm per account
 * from them. The context overload also sets the context when init has not run, but the schema
 * version then stays 0.
 */
package com.tornedex.instatracklib.realm;

import android.content.Context;

import com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateUserManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * One Realm per Instagram account, in the file "track_<userId>.realm" of the app's files dir.
 */
public class RealmHelper {
    private static Context appContext;
    private static int schemaVersion;

    private RealmHelper() {
    }

    public static synchronized void init(Context context, int version) {
        // The application context is kept rather than the one passed in, so a passed Activity is
        // not held by this static field.
        appContext = context.getApplicationContext();
        schemaVersion = version;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The Realm of the account with this id (InstagramPrivateUserManager.getCurrentUserIdRecord()). */
    public static Realm getRealmInstance(String userIdRecord) {
        // appContext must already be set, by init or by the context overload, before the first
        // call.
        RealmConfiguration configuration = new RealmConfiguration.Builder(appContext)
                .name("track_" + userIdRecord + ".realm")
                .schemaVersion(schemaVersion)
                .build();
        return Realm.getInstance(configuration);
    }

    /** The Realm of the current account. */
    public static Realm getRealmInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return getRealmInstance(InstagramPrivateUserManager.getInstance().getCurrentUserIdRecord());
    }
}

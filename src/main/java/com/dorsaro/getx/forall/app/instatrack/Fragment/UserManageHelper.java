/*
 * A singleton that sends one local broadcast with no extras, so receivers registered for this
 * action must reload whatever state they show.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Tells the app, by a local broadcast, that a tracked user's follow state changed.
 */
public class UserManageHelper {
    private static final String ACTION_USER_CHANGED = "com.dorsaro.getx.forall.app.instatrack.USER_CHANGED";

    private static UserManageHelper instance;
    private final Context context;

    private UserManageHelper(Context context) {
        // The application context is kept so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so the first calls cannot build two instances. Only the first caller's context
     * is ever used.
     */
    public static synchronized UserManageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserManageHelper(context);
        }
        return instance;
    }

    public void notifyUserChange() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_CHANGED));
    }
}

/*
 * A singleton that sends local broadcasts through LocalBroadcastManager, one action for each kind
 * of change. Each broadcast carries the user's pk, and the hide and blacklist broadcasts also
 * carry whether the state was turned on or off.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Tells the app, by local broadcasts carrying the user's pk, that a liker's entry changed, or was
 * hidden or blacklisted (or the reverse).
 */
public class LikeManageHelpr {
    private static final String ACTION_LIKE_CHANGED = "com.dorsaro.getx.forall.app.instatrack.LIKE_CHANGED";
    private static final String ACTION_HIDE = "com.dorsaro.getx.forall.app.instatrack.LIKE_HIDE";
    private static final String ACTION_BLACKLIST = "com.dorsaro.getx.forall.app.instatrack.LIKE_BLACKLIST";
    private static final String EXTRA_PK = "pk";
    /**
     * True means the user was just hidden or blacklisted, and false means that was undone.
     */
    private static final String EXTRA_ON = "on";

    private static LikeManageHelpr instance;
    private final Context context;

    private LikeManageHelpr(Context context) {
        // The application context is kept so the long-lived singleton holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling this for the first time cannot build two instances.
     * Later calls ignore the context they pass.
     */
    public static synchronized LikeManageHelpr getInstance(Context context) {
        if (instance == null) {
            instance = new LikeManageHelpr(context);
        }
        return instance;
    }

    public void notifyItemChange(long pk) {
        send(new Intent(ACTION_LIKE_CHANGED).putExtra(EXTRA_PK, pk));
    }

    public void hideUser(boolean hide, long pk) {
        send(new Intent(ACTION_HIDE).putExtra(EXTRA_PK, pk).putExtra(EXTRA_ON, hide));
    }

    public void blackListUser(boolean blacklist, long pk) {
        send(new Intent(ACTION_BLACKLIST).putExtra(EXTRA_PK, pk).putExtra(EXTRA_ON, blacklist));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

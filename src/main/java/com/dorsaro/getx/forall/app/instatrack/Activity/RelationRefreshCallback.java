/*
 * Handler callback for RelationActivity: code 3 refreshes the adapter's list and other codes are
 * ignored. Returning true marks each message handled, so the Handler's own handleMessage is not
 * called.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RelationRefreshCallback implements Handler.Callback {
    final RelationActivity activity;

    RelationRefreshCallback(RelationActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.adapter.notifyDataSetChanged();
                Log.d("aaa", "Handler Message REFREASH_BUTTON");
                break;
            default:
                break;
        }
        return true;
    }
}

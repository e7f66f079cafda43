// Stand-in for com.umeng.umsdk:push (its classes fail to load under Robolectric): PushAgent,
// getInstance and onAppStart, which has no push service to start here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}

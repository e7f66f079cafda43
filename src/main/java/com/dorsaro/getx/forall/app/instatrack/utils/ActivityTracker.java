/*
 * Keeps a static list of live activities that all methods lock on the class. Activities are
 * expected to add themselves when created and remove themselves when destroyed. clear then
 * finishes whatever is still listed.
 */
package com.dorsaro.getx.forall.app.instatrack.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities alive now; clear() finishes them all (logout). */
public final class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static synchronized void add(Activity activity) {
        // A repeated add of the same activity is ignored, so each activity is listed at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void clear() {
        // The method works on a copy and empties the list first. Remove calls set off by finishing
        // therefore never touch the list being iterated.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Activities already finishing are skipped and not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

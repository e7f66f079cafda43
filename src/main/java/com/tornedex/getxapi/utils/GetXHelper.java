/*
 * Static helpers over the task list held by GetXSettingManager. load marks each task as done or
 * not through TaskChecker, and opening a task hands it to TaskRecordStore. openAd, openContact and
 * startOfferWall all lead to the first unfinished task, so each call reads the settings again and
 * rechecks completion.
 */
package com.tornedex.getxapi.utils;

import android.content.Context;

import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.TaskRecordStore;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

/**
 * The suggested-app tasks of the settings ("recommendation"): listing them, and opening one, which
 * records it so that it is claimed once done (TaskRecordStore, BaseActivity.onResume).
 */
public class GetXHelper {

    /**
     * The recommendation tasks, each marked completed when TaskChecker finds it done. Never null.
     */
    public static ArrayList<GxTask> load(Context context) {
        ArrayList<GxTask> tasks = new ArrayList<>();
        // A null list from the manager gives an empty result, not null.
        ArrayList<GxTask> all = GetXSettingManager.getInstance(context).getTasks();
        if (all != null) {
            for (GxTask task : all) {
                // Recomputed on every load, replacing whatever completed value the task had
                // before.
                task.completed = TaskChecker.isCompleted(context, task.key);
                tasks.add(task);
            }
        }
        return tasks;
    }

    public static ArrayList<GxTask> getSuggestedApps(Context context) {
        return load(context);
    }

    public static void openSuggestedApp(Context context, GxTask task) {
        TaskRecordStore.getInstance(context).recordTask(context, task);
    }

    /**
     * Opens the first suggested app that is not done yet; does nothing when none is left.
     */
    public static void openAd(Context context) {
        // Walks the tasks in list order. When every task is completed, or the list is empty,
        // nothing is recorded.
        for (GxTask task : load(context)) {
            if (!task.isCompleted()) {
                openSuggestedApp(context, task);
                return;
            }
        }
    }

    /**
     * openContact and startOfferWall both do the same thing as openAd.
     */
    public static void openContact(Context context) {
        openAd(context);
    }

    public static void startOfferWall(Context context) {
        openAd(context);
    }
}

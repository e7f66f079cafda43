/*
 * Stores tasks the user opened in a SharedPreferences file, keyed by task key with the task
 * serialized as JSON. It asks TaskChecker whether a key counts as completed, a check used both by
 * TaskListFilter and by getRecordedTasks. One lazily created instance keeps the application
 * context rather than the caller's.
 */
package com.tornedex.getxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.utils.TaskChecker;

import java.util.ArrayList;
import java.util.Map;

public class TaskRecordStore {

    private SharedPreferences prefs;
    private static TaskRecordStore instance;
    Gson gson;
    private Context context;

    /**
     * Whichever Context reaches the first call creates the instance; later arguments are ignored.
     */
    public static TaskRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new TaskRecordStore(context);
        }
        return instance;
    }

    private TaskRecordStore(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("SelfOfferWallManager_RecordTask", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    /**
     * Saves the task before opening task.url with an ACTION_VIEW intent from the given Context. A
     * task with the same key overwrites the earlier record.
     */
    public void recordTask(Context context, GxTask task) {
        if (task != null) {
            prefs.edit().putString(task.key, gson.toJson(task)).apply();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(task.url)));
        }
    }

    public ArrayList<GxTask> getRecordedTasks() {
        ArrayList<GxTask> tasks = new ArrayList<>();
        Map<String, ?> records = prefs.getAll();
        // Only records whose key TaskChecker reports as completed are returned. The cast to String
        // holds because recordTask writes only strings into this file.
        if (!records.isEmpty()) {
            for (String taskId : records.keySet()) {
                if (isTaskCompleted(taskId)) {
                    String json = (String) records.get(taskId);
                    tasks.add(gson.fromJson(json, GxTask.class));
                }
            }
        }
        return tasks;
    }

    /**
     * The contains check skips an edit when the key is absent; an unknown key leaves the file
     * unchanged.
     */
    public void removeRecord(String taskId) {
        if (prefs.contains(taskId)) {
            prefs.edit().remove(taskId).apply();
        }
    }

    public boolean isTaskCompleted(String taskId) {
        return TaskChecker.isCompleted(context, taskId);
    }
}

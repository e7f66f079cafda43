/*
 * Each start Intent carries a parcelled AppUpdateInfo and a mode. onStartCommand adds the info to
 * activeUpdates unless an equal one is already there, then runs checkUpdate with a
 * ServiceUpdateCallback. That callback confirms the update immediately and sends broadcast actions
 * prefixed with the package name. When the check or download ends, the callback removes the info
 * and calls stopIfIdle, which stops the service once no update is active.
 */
package com.valtemex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.valtemex.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;

/**
 * 后台下载更新 apk 的服务，下载结果通过本地广播发出。
 */
public class AutoUpdateService extends Service {

    /**
     * Package-visible so that ServiceUpdateCallback can remove finished entries. onCreate wraps it
     * as a synchronized list.
     */
    List<AppUpdaterUtils.AppUpdateInfo> activeUpdates;
    private Map<AppUpdaterUtils.AppUpdateInfo, Messenger> messengers;
    private Map<AppUpdaterUtils.AppUpdateInfo, Subscription> subscriptions;

    LocalBroadcastManager localBroadcastManager;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private PendingIntent pendingIntent = null;

    public AutoUpdateService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messengers = new ConcurrentHashMap<>(3);
        subscriptions = new ConcurrentHashMap<>(3);
        activeUpdates = Collections.synchronizedList(new ArrayList<>(3));
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // startWithMode puts no order extra, so its Intents default to 0 and always reach
        // enqueueUpdate.
        int order = intent.getIntExtra("order", 0);
        int mode = intent.getIntExtra("mode", 0);
        AppUpdaterUtils.AppUpdateInfo info = getUpdateInfo(intent);
        if (order == 0) {
            // 下载操作
            enqueueUpdate(info, mode);
        }

        return Service.START_NOT_STICKY; // 下载结束后由 stopIfIdle() 关闭服务
    }

    private void enqueueUpdate(AppUpdaterUtils.AppUpdateInfo updateInfo, int mode) {
        // A null info, or one equal to an active entry, is dropped. stopIfIdle still runs so that
        // a redundant start does not keep an otherwise idle service alive.
        if (updateInfo == null || activeUpdates.contains(updateInfo)) {
            stopIfIdle();
            return;
        }
        activeUpdates.add(updateInfo);
        AppUpdaterUtils.checkUpdate(getApplicationContext(), updateInfo, new ServiceUpdateCallback(this, updateInfo, mode));
    }

    final void stopIfIdle() {
        if (activeUpdates.isEmpty()) {
            stopSelf();
        }
    }

    public AppUpdaterUtils.AppUpdateInfo getUpdateInfo(Intent intent) {
        // A null Intent yields null, which enqueueUpdate treats as nothing to do.
        return intent != null ? intent.getExtras().getParcelable("update") : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debugLog("aaa", "service onDestroy() executed");
    }

    public static void start(Context context, AppUpdaterUtils.AppUpdateInfo updateInfo) {
        startWithMode(context, updateInfo, 0);
    }

    /**
     * mode is read back in onStartCommand and passed to ServiceUpdateCallback. There, 1 enables
     * the connected, progress and failed broadcasts, while the download-finished broadcast is sent
     * in every mode.
     */
    public static void startWithMode(Context context, AppUpdaterUtils.AppUpdateInfo updateInfo, int mode) {
        Intent intent = new Intent(context, AutoUpdateService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("update", updateInfo);
        intent.putExtras(bundle);
        intent.putExtra("mode", mode);
        context.startService(intent);
    }
}

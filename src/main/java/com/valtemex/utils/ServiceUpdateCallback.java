/*
 * Reports update events for one AppUpdateInfo back to AutoUpdateService. It confirms every needed
 * update at once, so the service never shows a prompt. It turns download events into local
 * broadcasts whose action is the package name plus a suffix such as "progress" or "download".
 * Every final event removes the info from activeUpdates and asks the service to stop if nothing
 * else is running.
 */
package com.valtemex.utils;

import android.content.Intent;

class ServiceUpdateCallback implements AppUpdaterUtils.UpdateCallback {

    final AutoUpdateService service;
    final AppUpdaterUtils.AppUpdateInfo info;
    final int mode;

    ServiceUpdateCallback(AutoUpdateService service, AppUpdaterUtils.AppUpdateInfo info, int mode) {
        this.service = service;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public void onNeedUpdate(String desc, boolean cancelable, AppUpdaterUtils.ConfirmCallback action) {
        action.onConfirm();
    }

    @Override
    public void onUpToDate() {
        // An up-to-date result is also final: the entry is removed so that the service can stop.
        service.activeUpdates.remove(info);
        service.stopIfIdle();
    }

    @Override
    public void onConnected(long fileLength) {
        if (mode == 1) {
            Intent intent = new Intent();
            intent.putExtra("fileLength", fileLength);
            // Receivers must register for the package name with the suffix appended, so "com.x"
            // listens for "com.xconnected".
            intent.setAction(info.packageName + "connected");
            service.localBroadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onProgress(int progress, long fileLength) {
        if (mode == 1) {
            Intent intent = new Intent();
            intent.putExtra("progress", progress);
            intent.putExtra("fileLength", fileLength);
            intent.setAction(info.packageName + "progress");
            intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
            service.localBroadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (mode == 1) {
            Intent intent = new Intent();
            intent.putExtra("result", msg);
            intent.setAction(info.packageName + "failed");
            intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
            service.localBroadcastManager.sendBroadcast(intent);
        }
        // The entry is removed in every mode, even when no failure broadcast was sent.
        service.activeUpdates.remove(info);
        service.stopIfIdle();
    }

    @Override
    public void onDownloaded(String path) {
        // The entry is removed before broadcasting so that stopIfIdle afterwards sees the list
        // without it. This broadcast is sent regardless of mode.
        service.activeUpdates.remove(info);
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.setAction(info.packageName + "download");
        service.localBroadcastManager.sendBroadcast(intent);
        service.stopIfIdle();
    }
}

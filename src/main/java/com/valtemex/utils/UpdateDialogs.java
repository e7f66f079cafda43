/*
 * Chooses and shows update prompts inside an activity. Each entry point first returns if the
 * activity is gone or the installed version already reaches the offered one. Updates reached by
 * URL get a prompt that leads to the store or link. Downloadable updates look up a cached APK path
 * in SharedPreferences and either show an install prompt or start AutoUpdateService to fetch the
 * APK. showPrompt and showCachedPrompt render the same three displayType styles:
 * UpdateDialogFragment for popwindow, DealDialogFragment for iap, and a top snackbar for top.
 */
package com.valtemex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.valtemex.commonutils.R;
import com.common.system.util.PackageUtils;
import com.androidadvance.topsnackbar.TSnackbar;

import java.lang.ref.WeakReference;
import java.util.List;

public class UpdateDialogs {

    // 有新版本时提示，iap 类型不提示
    public static void showUpdate(Activity activity, AppUpdaterUtils.AppUpdateInfo appUpdateInfo) {
        // The version check uses this app's own package info, not appUpdateInfo.packageName as
        // AppUpdaterUtils.checkUpdate does. Installed 12 against offered 12 returns with no
        // prompt.
        if (activity == null || activity.isFinishing() || PackageUtils.getPackageInfo(activity.getApplicationContext()).versionCode >= appUpdateInfo.versionCode) {
            return;
        }
        // download true takes the cache-or-download path; false means the update is only reachable
        // through url.
        if (appUpdateInfo.download) {
            // 缓存显示
            showUpdateWithCache(activity, appUpdateInfo);
        } else {
            // 外跳显示
            if (!appUpdateInfo.displayType.equals("iap")) {
                showPrompt(activity, appUpdateInfo.displayType, appUpdateInfo.cancelable, appUpdateInfo.url, appUpdateInfo.description);
            }
        }
    }

    /**
     * Shows a prompt only once an APK for this exact version is recorded. Otherwise it starts the
     * download and waits for the finish broadcast before prompting.
     */
    public static void showUpdateWithCache(Activity activity, AppUpdaterUtils.AppUpdateInfo appUpdateInfo) {
        if (activity == null || activity.isFinishing() || PackageUtils.getPackageInfo(activity.getApplicationContext()).versionCode >= appUpdateInfo.versionCode) {
            return;
        }
        //检查缓存
        SharedPreferences prefs = activity.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        // The key is packageName plus versionCode, as written by DownloadListener. An empty result
        // means no APK was recorded for this version, so an APK cached for an older version is
        // ignored.
        String apkPath = prefs.getString(appUpdateInfo.packageName + appUpdateInfo.versionCode, "");
        if (apkPath.equals("")) {
            // 没有缓存时启动下载服务，下载完成后再提示
            if (appUpdateInfo != null && !isServiceRunning(activity.getApplicationContext(), AutoUpdateService.class.getName())) {
                AutoUpdateService.start(activity.getApplicationContext(), appUpdateInfo);
                Log.d("aaa", "start Service");
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
                IntentFilter filter = new IntentFilter();
                // The action uses this activity's package name plus "download", while
                // ServiceUpdateCallback sends info.packageName plus "download". The receiver
                // therefore fires only when those two names are equal.
                filter.addAction(activity.getPackageName() + "download");
                manager.registerReceiver(new DownloadReceiver(appUpdateInfo, new WeakReference<>(activity)), filter);
            }
        } else if (!appUpdateInfo.displayType.equals("iap")) {
            // A cached APK is offered for install right away, except for the iap type.
            showCachedPrompt(apkPath, activity, appUpdateInfo.displayType, appUpdateInfo.cancelable, appUpdateInfo.description);
        }
    }

    // 与 showUpdate 相同，但 iap 类型也会提示
    public static void showUpdateOrDownload(Activity activity, AppUpdaterUtils.AppUpdateInfo appUpdateInfo) {
        if (activity == null || activity.isFinishing() || PackageUtils.getPackageInfo(activity.getApplicationContext()).versionCode >= appUpdateInfo.versionCode) {
            return;
        }
        if (appUpdateInfo.download) {
            // 缓存显示
            showDownloadUpdate(activity, appUpdateInfo);
        } else {
            // 外跳显示
            showPrompt(activity, appUpdateInfo.displayType, appUpdateInfo.cancelable, appUpdateInfo.url, appUpdateInfo.description);
        }
    }

    /**
     * Unlike showUpdateWithCache, no receiver is registered. When nothing is cached, this call
     * only starts the download and shows nothing; a later call after the download finishes finds
     * the path and prompts.
     */
    public static void showDownloadUpdate(Activity activity, AppUpdaterUtils.AppUpdateInfo appUpdateInfo) {
        if (activity == null || activity.isFinishing() || PackageUtils.getPackageInfo(activity.getApplicationContext()).versionCode >= appUpdateInfo.versionCode) {
            return;
        }
        //检查缓存
        SharedPreferences prefs = activity.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        String apkPath = prefs.getString(appUpdateInfo.packageName + appUpdateInfo.versionCode, "");
        if (apkPath.equals("")) {
            // 没有缓存时启动下载服务
            if (appUpdateInfo != null && !isServiceRunning(activity.getApplicationContext(), AutoUpdateService.class.getName())) {
                AutoUpdateService.start(activity.getApplicationContext(), appUpdateInfo);
                Log.d("aaa", "start Service");
            }
        } else {
            // Every displayType, including iap, gets the cached prompt here.
            showCachedPrompt(apkPath, activity, appUpdateInfo.displayType, appUpdateInfo.cancelable, appUpdateInfo.description);
        }
    }

    // 按 displayType 显示跳转到商店或下载地址的提示
    public static void showPrompt(Activity activity, String displayType, Boolean cancelable, String url, String description) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The three displayType checks are independent ifs, so an unrecognised value shows nothing
        // at all.
        if (displayType.equals("popwindow")) {
            // The url goes into the path argument with forceUpdate true, whereas showCachedPrompt
            // passes a local file path with false.
            UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(url, true, description, cancelable);
            updateDialogFragment.setCancelable(cancelable);
            // Hosts that are not FragmentActivity get no dialog, because only the support fragment
            // manager is used.
            if (activity instanceof FragmentActivity) {
                FragmentActivity fa = (FragmentActivity) activity;
                try {
                    // show() throws IllegalStateException if the activity has already saved its
                    // state. The prompt is then skipped and only logged.
                    updateDialogFragment.show(fa.getSupportFragmentManager(), "update");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e("aaa", "update exception" + e.toString() );
                }
            }
        }

        if (displayType.equals("iap")) {
            DealDialogFragment dealDialogFragment = DealDialogFragment.newInstance(url, true, description, cancelable);
            dealDialogFragment.setCancelable(cancelable);
            if (activity instanceof FragmentActivity) {
                FragmentActivity fa = (FragmentActivity) activity;
                try {
                    dealDialogFragment.show(fa.getSupportFragmentManager(), "deal");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e("aaa", "update exception" + e.toString() );
                }
            }
        }
        if (displayType.equals("top")) {
            TSnackbar snackbar = null;
            // cancelable chooses LENGTH_LONG, so the bar hides itself. Otherwise LENGTH_INDEFINITE
            // keeps it visible until it is dismissed, for example by its action.
            if (cancelable) {
                //snackbar with duration
                snackbar = TSnackbar
                        .make(activity.findViewById(android.R.id.content), "New Version Arrivals!\nFaster·Safer·Better", TSnackbar.LENGTH_LONG);

            } else {
                //snackbar with indefinite duration
                snackbar = TSnackbar
                        .make(activity.findViewById(android.R.id.content), "New Version Arrivals!\nFaster·Safer·Better", TSnackbar.LENGTH_INDEFINITE);
            }
            snackbar.getView().setBackgroundColor(Color.parseColor("#ffffff"));
            // The text view is found by the snackbar library's id; a null result only skips the
            // recolouring.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#4A4A4A"));
            }
            Button button = snackbar.getView().findViewById(R.id.snackbar_action);
            button.setBackgroundResource(R.drawable.action_shape);
            button.setAllCaps(false);
            snackbar.setActionTextColor(Color.WHITE);

            snackbar.setIconLeft(R.drawable.tip_update, 48f);//from Drawable resource
            snackbar.setIconPadding(20);
            // Tapping the action dismisses the bar and opens url through StoreClickListener.
            snackbar.setAction(" Go to store ", new StoreClickListener(snackbar, url, activity));
            snackbar.show();
        }
    }

    // 按 displayType 显示安装已下载 apk 的提示
    public static void showCachedPrompt(String path, Activity activity, String displayType, Boolean cancelable, String description) {
        // Same layout as showPrompt, but the target is a downloaded file: the prompts install from
        // path instead of leading to a store.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (displayType.equals("popwindow")) {
            // Here the first argument is the local APK path and forceUpdate is false.
            UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(path, false, description, cancelable);
            updateDialogFragment.setCancelable(cancelable);
            if (activity instanceof FragmentActivity) {
                FragmentActivity fa = (FragmentActivity) activity;
                try {
                    updateDialogFragment.show(fa.getSupportFragmentManager(), "update");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e("aaa", "update exception" + e.toString() );
                }
            }
        }

        if (displayType.equals("iap")) {
            DealDialogFragment dealDialogFragment = DealDialogFragment.newInstance(path, false, description, cancelable);
            // Only a non-cancelable iap fragment is marked explicitly. A cancelable one keeps the
            // DialogFragment default, and its Dialog still takes the dismiss flag from the
            // arguments.
            if (!cancelable) {
                dealDialogFragment.setCancelable(false);
            }
            if (activity instanceof FragmentActivity) {
                FragmentActivity fa = (FragmentActivity) activity;
                try {
                    dealDialogFragment.show(fa.getSupportFragmentManager(), "deal");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e("aaa", "update exception" + e.toString() );
                }
            }
        }

        if (displayType.equals("top")) {
            TSnackbar snackbar = null;
            if (cancelable) {
                //snackbar with duration
                snackbar = TSnackbar
                        .make(activity.findViewById(android.R.id.content), "New Version Available!\nFaster·Safer·Better", TSnackbar.LENGTH_LONG);

            } else {
                //snackbar with indefinite duration
                snackbar = TSnackbar
                        .make(activity.findViewById(android.R.id.content), "New Version Available!\nFaster·Safer·Better", TSnackbar.LENGTH_INDEFINITE);
            }
            snackbar.getView().setBackgroundColor(Color.parseColor("#ffffff"));
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#4A4A4A"));
            }
            Button button = snackbar.getView().findViewById(R.id.snackbar_action);
            button.setBackgroundResource(R.drawable.action_shape);
            button.setAllCaps(false);
            snackbar.setActionTextColor(Color.WHITE);

            snackbar.setIconLeft(R.drawable.tip_update, 48f);//from Drawable resource
            snackbar.setIconPadding(20);
            // The action dismisses the bar and installs the APK at path through
            // UpgradeClickListener and InstallRunnable.
            snackbar.setAction("Official Upgrade", new UpgradeClickListener(snackbar, activity, path));
            snackbar.show();
        }
    }

    /**
     * Compares the class names of at most 40 running services with serviceName. An empty list
     * returns false without logging.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(40);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).service.getClassName().equals(serviceName)) {
                    result = true;
                    break;
                }
            }
            Log.e("aaa", "isServiceWork: " + result);
        }
        return result;
    }
}

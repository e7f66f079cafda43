/*
 * Coordinates paying through a separate super box app. launch checks whether a request may proceed
 * and opens a host activity with the parceled request; startPayment sends the request as JSON to
 * the super box app; handlePaymentResult decodes the reply under request code 8888 and reports it
 * to a ResultCallback. A "retryCount" value in the "purchase_config" preferences links these
 * steps: each payment failure with code 400 raises it, launch refuses once it reaches 3, and
 * starting an update resets it. The remaining methods preload the super box service, download or
 * reuse its APK, and relay download broadcasts.
 */
package com.prilanor.superboxutil.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.valtemex.utils.AppUpdaterUtils;
import com.valtemex.utils.AutoUpdateService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtemex.system.Md5Utils;
import com.prilanor.superboxutil.module.SuperBoxRequest;
import com.prilanor.superboxutil.module.SuperBoxResponse;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxResourceMedia;
import com.tornedex.getxapi.models.GxResourceUser;
import com.tornedex.getxapi.models.GxSuperBoxConfig;
import com.tornedex.getxapi.models.GxUserCredential;
import com.tornedex.getxapi.models.response.OfferResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SuperBoxHelper {

    /**
     * Time of the latest launch call in milliseconds, shared by every caller in the process and
     * updated even by calls that are ignored.
     */
    private static long lastLaunchTime = 0L;

    /**
     * Returns false when the request cannot go through the super box, so the caller can use
     * another route. Returns true when it opened the activity or swallowed a repeated call. Checks
     * made after the timestamp update still use up the 450 ms window even when they return false.
     */
    public static boolean launch(Context context, SuperBoxRequest info, Class<? extends Activity> superBoxActivity) {
        if (context == null || superBoxActivity == null || info == null
                || info.getOffer() == null || !info.getOffer().isSuperBoxSupported()) {
            return false;
        }
        // calls within 450 ms of the previous one are ignored but still reported as handled
        if (System.currentTimeMillis() - lastLaunchTime >= 450L) {
            lastLaunchTime = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences("purchase_config", Context.MODE_PRIVATE);
            GetXSettingManager manager = GetXSettingManager.getInstance(context);
            if (!isSuperBoxEnabled(manager)) {
                return false;
            }
            // Blocks the super box after three counted failures, but only when "TYPE_SELF_IAP" has
            // been purchased.
            if (manager.hasPurchased("TYPE_SELF_IAP") && sharedPreferences.getInt("retryCount", 0) >= 3) {
                return false;
            }
            GxSuperBoxConfig superBoxConfig = manager.getConfig().getSuperBoxConfig();
            // Replaces the package name that createRequest set from the context: a first payment
            // uses the pay package from the super box config, and any other payment uses the
            // offer's own package.
            if (info.isFirstPay()) {
                info.setPackageName(superBoxConfig.getPayPackageName());
            } else {
                info.setPackageName(info.getOffer().getPackageName());
            }
            // Mode 1 tells the activity the super box app is installed, and mode 0 tells it the
            // app is missing.
            if (AppInstallChecker.isPackageInstalled(context, superBoxConfig.getPackageName())) {
                startSuperBoxActivity(context, info, 1, superBoxActivity);
            } else {
                startSuperBoxActivity(context, info, 0, superBoxActivity);
            }
        } else {
            // Refreshing the time on an ignored call extends the quiet period: calls at 0, 300 and
            // 700 ms open the activity only once, because each gap is under 450, and the next call
            // that opens it must come at 1150 ms or later.
            lastLaunchTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Puts the request in a Bundle under "superBoxRequest" and that Bundle in the intent under
     * "bundle", so the activity must unwrap both levels to read it.
     */
    private static void startSuperBoxActivity(Context context, SuperBoxRequest info, int mode, Class<? extends Activity> superBoxActivity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, superBoxActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("superBoxRequest", info);
        intent.putExtra("mode", mode);
        intent.putExtra("bundle", bundle);
        // From an activity, the result returns with request code 9999, and mode 1 turns off the
        // transition animation. Any other context needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity and gets no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 9999);
            if (mode == 1) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Asks the super box app to start its preload service by action name. Any failure, such as a
     * missing config or package, is swallowed.
     */
    public static void preloadSuperBox(Context context) {
        try {
            GxSuperBoxConfig superBoxConfig = GetXSettingManager.getInstance(context).getConfig().getSuperBoxConfig();
            context.startService(new Intent("com.prilanor.superbox.preLoadService").setPackage(superBoxConfig.getPackageName()));
        } catch (Exception ignored){
        }
    }

    private static void resetRetryCount(Context context) {
        context.getSharedPreferences("purchase_config", Context.MODE_PRIVATE).edit().putInt("retryCount", 0).apply();
    }

    public static SuperBoxRequest createRequest(Context context, String platform, GxUserCredential userBrief, GxOffer offer,
                                                GxResourceUser resourceUser, GxResourceMedia getXMedia, boolean isUser, boolean isFirstPay) {
        SuperBoxRequest info = new SuperBoxRequest();
        info.setPlatform(platform);
        info.setOffer(offer);
        info.setUserCredential(userBrief);
        info.setPackageName(context.getPackageName());
        info.setResourceUser(resourceUser);
        info.setMedia(getXMedia);
        info.setUser(isUser);
        info.setFirstPay(isFirstPay);
        return info;
    }

    public static void startPayment(Context context, GxSuperBoxConfig config, SuperBoxRequest request) {
        // The event is logged before the package check, so it is counted even when nothing opens.
        MobclickAgent.onEvent(context, "open_superbox");

        String superBoxPackage = config != null ? config.getPackageName() : null;
        if (TextUtils.isEmpty(superBoxPackage)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.prilanor.superbox.pay");
        intent.setPackage(superBoxPackage);
        intent.putExtra("payInfo", new Gson().toJson(request));
        // Request code 8888 sends the reply to handlePaymentResult. A context that is not an
        // Activity, or a missing target app, throws here, and the exception is only printed.
        try {
            ((Activity) context).startActivityForResult(intent, 8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a background download only when the super box is enabled, the package named in info
     * is not installed, and no verified cached APK exists for info. The download itself uses fresh
     * config values from buildUpdateInfo, not info.
     */
    public static void autoUpdate(Context context, AppUpdaterUtils.AppUpdateInfo info) {
        GetXSettingManager manager = GetXSettingManager.getInstance(context);
        if (!isSuperBoxEnabled(manager)) {
            return;
        }

        if (AppInstallChecker.isPackageInstalled(context, info.packageName) || !TextUtils.isEmpty(getCachedApkPath(context, info))) {
            return;
        }

        AppUpdaterUtils.AppUpdateInfo updateInfo = buildUpdateInfo(manager);
        startUpdate(context, updateInfo, true);
    }

    /**
     * Forces download to true whatever the config said. startWithMode passes mode 1 to
     * AutoUpdateService; otherwise the plain start is used.
     */
    public static void startUpdate(Context context, AppUpdaterUtils.AppUpdateInfo updateInfo, boolean startWithMode) {
        updateInfo.download = true;
        if (startWithMode) {
            AutoUpdateService.startWithMode(context, updateInfo, 1);
        } else {
            AutoUpdateService.start(context, updateInfo);
        }
        // 重置次数
        resetRetryCount(context);
    }

    /**
     * Listens for four local broadcasts whose names add a suffix to the prefix: the prefix "a."
     * gives "a.progress", "a.connected", "a.download" and "a.failed". Pair each call with
     * unregisterDownloadReceiver.
     */
    public static void registerDownloadReceiver(Context context, String actionPrefix, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionPrefix + "progress");
        intentFilter.addAction(actionPrefix + "connected");
        intentFilter.addAction(actionPrefix + "download");
        intentFilter.addAction(actionPrefix + "failed");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    public static void unregisterDownloadReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /**
     * Returns null when the manager, its config or the super box config is missing; otherwise
     * copies the super box config fields into a new update info.
     */
    public static AppUpdaterUtils.AppUpdateInfo buildUpdateInfo(GetXSettingManager manager) {
        if (manager == null || manager.getConfig() == null || manager.getConfig().getSuperBoxConfig() == null) {
            return null;
        }
        GxSuperBoxConfig superBoxConfig = manager.getConfig().getSuperBoxConfig();
        AppUpdaterUtils.AppUpdateInfo updateInfo = new AppUpdaterUtils.AppUpdateInfo();
        updateInfo.packageName = superBoxConfig.getPackageName();
        updateInfo.versionCode = superBoxConfig.getVersionCode();
        updateInfo.download = superBoxConfig.isDownload();
        updateInfo.url = superBoxConfig.getUrl();
        updateInfo.description = superBoxConfig.getDescription();
        updateInfo.md5 = superBoxConfig.getMd5();
        return updateInfo;
    }

    /**
     * Looks up a downloaded APK path in the "DATA" preferences under the package name joined with
     * the version code, so "com.example" and 12 give the key "com.example12".
     */
    public static String getCachedApkPath(Context context, AppUpdaterUtils.AppUpdateInfo info) {
        String filePath = null;
        if (context != null && info != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
            filePath = sharedPreferences.getString(info.packageName + info.versionCode, "");
            // Keeps the path only if the file exists and its MD5 equals info.md5. An empty stored
            // path, a missing file, a null expected MD5 or a mismatch all give null.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                String MD5 = Md5Utils.fileMd5(new File(filePath));
                if (info.md5 == null || !info.md5.equals(MD5)) {
                    filePath = null;
                }
            } else {
                filePath = null;
            }
        }
        return filePath;
    }

    /**
     * Because && binds tighter than ?:, the result is isEnabled() only when the config, the super
     * box config and a "TYPE_SUPER_BOX" purchase are all present, and false otherwise. manager
     * itself must not be null.
     */
    public static boolean isSuperBoxEnabled(GetXSettingManager manager) {
        return manager.getConfig() != null && manager.getConfig().getSuperBoxConfig() != null
                && manager.hasPurchased("TYPE_SUPER_BOX") ? manager.getConfig().getSuperBoxConfig().isEnabled() : false;
    }

    /**
     * Handles only request code 8888. Results from the 9999 activity and any other result codes
     * pass through with no callback.
     */
    public static void handlePaymentResult(Context context, int requestCode, int resultCode, Intent data, ResultCallback resultCallback) {
        if (requestCode == 8888 && resultCode == Activity.RESULT_OK && data != null) {
            String superBoxResult = data.getStringExtra("superbox_result");
            SuperBoxResponse response;
            try {
                // Gson returns null for a null string, so a missing "superbox_result" extra ends
                // in the "no response" branch, and so does malformed JSON.
                response = new Gson().fromJson(superBoxResult, SuperBoxResponse.class);
            } catch (JsonSyntaxException e) {
                response = null;
            }
            if (response != null) {
                if (response.getResultCode() == 200) { // success
                    // Analytics events are logged only when a callback is given.
                    if (resultCallback != null) {
                        MobclickAgent.onEvent(context, "paidBySuperbox_success");
                        resultCallback.onSuccess(response.getResponseOffer(), response.getOffer(), response.getPurchase(), response.isFirstPay(), response.getComplimentary());
                    }
                } else if (response.getResultCode() == 400) { // buy error, count retry
                    // The retry count rises even when no callback is given, because this update
                    // sits outside the callback's null check.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("purchase_config", Context.MODE_PRIVATE);
                    int count = sharedPreferences.getInt("retryCount", 0);
                    sharedPreferences.edit().putInt("retryCount", count + 1).apply();
                    if (resultCallback != null) {
                        MobclickAgent.onEvent(context, "paidBySuperbox_failed");
                        resultCallback.onFailure(response.getResultCode(), response.getErrorMessage());
                    }
                } else { // other error
                    if (resultCallback != null) {
                        MobclickAgent.onEvent(context, "paidBySuperbox_failed");
                        resultCallback.onFailure(response.getResultCode(), response.getErrorMessage());
                    }
                }
            } else { // response null, other error
                if (resultCallback != null) {
                    MobclickAgent.onEvent(context, "paidBySuperbox_failed");
                    resultCallback.onFailure(-1, "no response");
                }
            }
        } else if (requestCode == 8888 && resultCode == Activity.RESULT_CANCELED) {
            if (resultCallback != null) {
                MobclickAgent.onEvent(context, "paidBySuperbox_canceled");
                resultCallback.onCancel();
            }
        }
    }


    /**
     * Receives the decoded outcome: onSuccess for code 200, onFailure with the response code (or
     * -1 when the reply cannot be read), and onCancel when the payment app returns
     * RESULT_CANCELED.
     */
    public interface ResultCallback {

        void onSuccess(OfferResponse responseOffer, GxOffer offer, String purchase, boolean isFirstPay, int complimentary);

        void onFailure(int code, String message);

        void onCancel();
    }

    /**
     * Opens the given activity in mode 2, with the offer and receipt under "gxOffer" and
     * "gxreceipt" inside the "success_extras" bundle. Like launch, it uses request code 9999 when
     * called from an activity and FLAG_ACTIVITY_NEW_TASK otherwise.
     */
    public static void openSuccessPage(Context context, GxOffer offer, GxReceipt receipt, Class<? extends Activity> paySuccessActivity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, paySuccessActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("gxOffer", offer);
        bundle.putParcelable("gxreceipt", receipt);
        intent.putExtra("mode", 2); // success mode
        intent.putExtra("success_extras", bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 9999);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}

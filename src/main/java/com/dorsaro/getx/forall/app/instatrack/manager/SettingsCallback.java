/*
 * Receives the answer to a settings request. A non-null response is stored first and broadcast
 * second, so receivers of the broadcast read the new values from GetXSettingManager. The session
 * callback is told of success last. A failed request produces no store, no broadcast and no
 * callback.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXFreeCoinFragment;

import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxError;
import com.tornedex.getxapi.models.GxSetting;
import com.tornedex.getxapi.models.response.SettingsResponse;
import com.tornedex.getxapi.network.ResponseCallback;
import com.tornedex.getxapi.network.ResultBase;

/**
 * Stores the fetched settings in GetXSettingManager, announces them to the free-coin screen, then
 * notifies the caller.
 */
final class SettingsCallback implements ResponseCallback<SettingsResponse> {
    final UserSession.SessionCallback callback;
    final Context context;

    /**
     * A null callback is allowed; the settings are still stored and announced.
     */
    SettingsCallback(Context context, UserSession.SessionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SettingsResponse settingsResponse,
                          ResultBase resultBase) {
        // A null response ends silently, and the caller is never notified.
        if (settingsResponse != null) {
            // data may itself be null; it is passed to setConfig as it is.
            GxSetting config = settingsResponse.data;
            GetXSettingManager.getInstance(context).setConfig(config);
            // The broadcast is sent after setConfig so that listeners see the new config.
            // LocalBroadcastManager keeps the intent inside this process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(GetXFreeCoinFragment.ACTION_SETTINGS_UPDATED));
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Failures are ignored: the caller gets neither onSuccess nor onError, so it must not wait on
     * this callback to continue.
     */
    @Override
    public void onFailure(GxError gxError, ResultBase resultBase) {
    }
}

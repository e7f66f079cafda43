/*
 * Broadcast receiver that, once its fragment reports ready, unregisters the fragment's receiver
 * from LocalBroadcastManager and fills the fragment's item list with the free coin panels from the
 * stored config. It then calls reloadOffers and notifies the adapter so the list redraws.
 * Broadcasts that arrive before the fragment is ready are ignored and leave the receiver
 * registered.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tornedex.getxapi.GetXSettingManager;

/**
 * Reloads the free coin list from the settings when the broadcast arrives.
 */
class FreeCoinReceiver extends BroadcastReceiver {

    final GetXFreeCoinFragment fragment;

    FreeCoinReceiver(GetXFreeCoinFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(fragment.isReady()) {
            // Unregistering comes first so later broadcasts no longer reach the fragment's
            // receiver.
            LocalBroadcastManager.getInstance(fragment.context).unregisterReceiver(fragment.receiver);

            // The list is cleared and refilled in place, so the list object itself stays the same.
            fragment.items.clear();
            fragment.items.addAll(GetXSettingManager.getInstance(fragment.context).getConfig().freeCoinPanels);
            fragment.reloadOffers();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

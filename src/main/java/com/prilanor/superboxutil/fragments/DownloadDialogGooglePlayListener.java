/*
 * Handles the store button of DownloadDialogFragment. After checking that the fragment is attached
 * and has a config, it logs an analytics event and opens the market page for the configured
 * package, passing its URL as well.
 */
package com.prilanor.superboxutil.fragments;

import android.view.View;

import com.valtemex.system.MarketUtils;
import com.umeng.analytics.MobclickAgent;

class DownloadDialogGooglePlayListener implements View.OnClickListener {

    final DownloadDialogFragment fragment;

    DownloadDialogGooglePlayListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null || fragment.isDetached() || fragment.config == null) {
            return;
        }
        MobclickAgent.onEvent(fragment.getActivity(), "install_superbox_click_google");
        MarketUtils.openMarket(fragment.getContext(), fragment.config.getPackageName(), fragment.config.getUrl());
    }
}

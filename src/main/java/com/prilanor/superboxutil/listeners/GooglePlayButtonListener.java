/*
 * Handles the store button of PayConfirmFragment. When update info is present, it logs an
 * analytics event and opens the market page for that info's package name and URL. Otherwise the
 * click does nothing.
 */
package com.prilanor.superboxutil.listeners;

import android.view.View;

import com.valtemex.system.MarketUtils;
import com.umeng.analytics.MobclickAgent;

class GooglePlayButtonListener implements View.OnClickListener {
    final PayConfirmFragment fragment;

    GooglePlayButtonListener(PayConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.updateInfo != null) {
            MobclickAgent.onEvent(fragment.getActivity(), "install_superbox_click_google");
            MarketUtils.openMarket(fragment.getActivity(), fragment.updateInfo.packageName,
                    fragment.updateInfo.url);
        }
    }
}

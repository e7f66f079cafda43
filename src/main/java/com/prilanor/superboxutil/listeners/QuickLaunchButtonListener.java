/*
 * Handles the quick-launch button of PayConfirmFragment. It logs an analytics event and calls the
 * fragment's close listener, and only when one has been set.
 */
package com.prilanor.superboxutil.listeners;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class QuickLaunchButtonListener implements View.OnClickListener {
    final PayConfirmFragment fragment;

    QuickLaunchButtonListener(PayConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.closeListener != null) {
            MobclickAgent.onEvent(fragment.getActivity(), "install_superbox_click_quick");
            fragment.closeListener.onClose();
        }
    }
}

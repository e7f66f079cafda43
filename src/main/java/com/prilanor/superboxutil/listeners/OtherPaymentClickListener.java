/*
 * Reveals the hidden payment rows when the "other payment" text is tapped: every child of the
 * fragment's pay-way container after the first becomes visible, then the tapped text itself is
 * hidden.
 */
package com.prilanor.superboxutil.listeners;

import android.view.View;

class OtherPaymentClickListener implements View.OnClickListener {
    final PayConfirmFragment fragment;

    OtherPaymentClickListener(PayConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.payWayContainer.getChildCount() >= 2) {
            for (int i = 1; i < fragment.payWayContainer.getChildCount(); i++) {
                fragment.payWayContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        fragment.otherPaymentText.setVisibility(View.GONE);
    }
}

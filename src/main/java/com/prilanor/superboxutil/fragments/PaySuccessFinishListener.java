/*
 * Finishes the hosting activity when PaySuccessFragment's done button is clicked, closing the
 * payment result screen.
 */
package com.prilanor.superboxutil.fragments;

import android.view.View;

class PaySuccessFinishListener implements View.OnClickListener {
    final PaySuccessFragment fragment;

    PaySuccessFinishListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}

/*
 * Handles the pay button of PayConfirmFragment, routing by the selected payment type. With the
 * super box type and the app installed, it shows progress, starts the payment through that app and
 * registers the fragment's close receiver. If the app is missing, it reveals the download section
 * instead. Any other type goes to the pay listener.
 */
package com.prilanor.superboxutil.listeners;

import android.content.IntentFilter;
import android.view.View;

import com.prilanor.superboxutil.util.AppInstallChecker;
import com.prilanor.superboxutil.util.SuperBoxHelper;

class SuperBoxButtonListener implements View.OnClickListener {
    final PayConfirmFragment fragment;

    SuperBoxButtonListener(PayConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // String comparison against the constant, so a null selectedType falls through to the pay
        // listener branch.
        if ("TYPE_SUPER_BOX".equals(fragment.selectedType)) {
            if (fragment.superBoxConfig != null) {
                boolean installed = AppInstallChecker.isPackageInstalled(
                        fragment.getActivity(), fragment.superBoxConfig.getPackageName());
                if (installed) {
                    fragment.showProgress(fragment.getActivity(), false);
                    SuperBoxHelper.startPayment(fragment.getActivity(),
                            fragment.superBoxConfig, fragment.request);
                    // The registered receiver is recorded in registeredReceiver, so the fragment
                    // holds a reference to what is now registered.
                    fragment.getActivity().registerReceiver(fragment.closeReceiver, new IntentFilter("com.prilanor.superbox.closeDialog"));
                    fragment.registeredReceiver = fragment.closeReceiver;
                } else {
                    // The download prompt replaces the get button, and no payment is started.
                    fragment.contentText.setVisibility(View.VISIBLE);
                    fragment.downloadLayout.setVisibility(View.VISIBLE);
                    fragment.getButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (fragment.payListener != null) {
                fragment.payListener.onPay(fragment.request, fragment.offer);
            }
        }
    }
}

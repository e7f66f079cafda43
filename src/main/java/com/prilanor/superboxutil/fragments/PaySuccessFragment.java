/*
 * Shows the outcome of a payment: card number, date, status, coins, price and payment kind. The
 * setters must be called before the view is created, because onViewCreated fills every view once
 * from receipt, offer, discountPercent and superPay, and nothing refreshes them later. With a
 * discount, the price comes from the offer with the same id in the current settings, not from the
 * passed offer. The done button finishes the activity.
 */
package com.prilanor.superboxutil.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilanor.superboxutil.R;
import com.prilanor.superboxutil.util.PriceUtil;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxSetting;

import java.util.Date;
import java.util.List;

public class PaySuccessFragment extends Fragment {

    private ImageView successIcon;
    private TextView successText;
    private TextView technologyText;
    private TextView coinText;
    private TextView cardText;
    private TextView timeText;
    private TextView paymentText;
    private TextView statusText;
    private RelativeLayout bottomLayout;
    private Button doneButton;
    private TextView bottomText;
    private TextView priceText;
    private GxReceipt receipt;
    private GxOffer offer;
    private int discountPercent;
    private boolean superPay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        updateViews();
        bindListeners();
    }

    private void bindViews(View view) {
        successIcon = (ImageView) view.findViewById(R.id.imgv_success);
        successText = (TextView) view.findViewById(R.id.tv_success);
        technologyText = (TextView) view.findViewById(R.id.tv_technology);
        coinText = (TextView) view.findViewById(R.id.tv_coin);
        cardText = (TextView) view.findViewById(R.id.tv_card);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        paymentText = (TextView) view.findViewById(R.id.tv_payment);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rela_bottom);
        doneButton = (Button) view.findViewById(R.id.btn_down);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom);
        priceText = (TextView) view.findViewById(R.id.tv_price);
    }

    private void updateViews() {
        if (receipt != null) {
            cardText.setText(receipt.cardNumber);
            long timeMillis = 0;
            // An unparseable time and a time of 0 both fall back to the current time, so a date is
            // still shown.
            try {
                timeMillis = Long.valueOf(receipt.time);
            } catch (NumberFormatException e) {
                //ignored
            }
            if (timeMillis == 0) {
                timeMillis = System.currentTimeMillis();
            }
            timeText.setText(DateFormat.getLongDateFormat(getActivity()).format(new Date(timeMillis)));
            // A status of "0", after trimming spaces, is a success. Any other value, for example
            // "1", shows as failed.
            boolean success = "0".equals(receipt.status.trim());
            statusText.setText(success ? R.string.success : R.string.failed);
        }
        if (offer != null) {
            coinText.setText(getString(R.string.getx_coins, offer.coins));
            // A discount of 0, the default when setDiscountPercent is never called, shows the
            // passed offer's own price text unchanged.
            if (discountPercent != 0) {
                GxSetting setting = GetXSettingManager.getInstance(getActivity()).getConfig();
                if (setting != null) {
                    // If the settings or the matching offer are missing, priceText keeps whatever
                    // the layout gave it.
                    GxOffer gxOffer = findOffer(setting.getAllOffers(), offer.id);
                    if (gxOffer != null) {
                        // The discounted price is the parsed list price times the percent over
                        // 100. For example, 9.99 at 80 gives a string of about 7.992.
                        String text = String.valueOf(PriceUtil.parsePrice(gxOffer.price.text) * discountPercent / 100.0f);
                        if (text.contains(".")) {
                            int index = text.indexOf(".");
                            // Truncates to at most two digits after the point, without rounding.
                            // So "7.992" becomes "7.99", while "8.5" stays whole because index + 3
                            // would run past its length.
                            index = index + 3 > text.length() ? text.length() : index + 3;
                            text = text.substring(0, index);
                        }
                        priceText.setText(getString(R.string.pay_price, Float.valueOf(text)));
                    }
                }
            } else {
                priceText.setText(offer.price.text);
            }
        }
        paymentText.setText(superPay ? R.string.super_pay : R.string.self_pay);
    }

    private void bindListeners() {
        doneButton.setOnClickListener(new PaySuccessFinishListener(this));
    }

    private GxOffer findOffer(List<GxOffer> allOffers, String id) {
        // Linear search that returns the first offer whose id matches. A null or empty list, or an
        // empty id, gives null.
        if (allOffers != null && !allOffers.isEmpty() && !TextUtils.isEmpty(id)) {
            for (GxOffer o : allOffers) {
                if (id.equals(o.id)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * These values are read only in onViewCreated, so setting them after the view exists does not
     * change the screen.
     */
    public void setReceipt(GxReceipt receipt) {
        this.receipt = receipt;
    }

    public void setOffer(GxOffer offer) {
        this.offer = offer;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setSuperPay(boolean superPay) {
        this.superPay = superPay;
    }
}

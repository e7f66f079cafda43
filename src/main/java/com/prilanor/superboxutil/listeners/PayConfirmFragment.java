/*
 * Shows a payment confirmation screen for an offer carried in the hosting activity's intent, and
 * lets the user pick among the enabled payment ways. onCreate reads the request and offer, then
 * onViewCreated binds the views, builds one row per enabled payment way and attaches the click
 * listeners, in that order, since each step reads fields set by the one before. Each row carries
 * its payment type as its view tag, and updateSelection turns a selected tag into selectedType,
 * the pay button text and the visibility of the panels. When autoPay is set and the SuperBox app
 * is installed, payment starts at once behind a progress dialog that a broadcast receiver,
 * onResume or onHiddenChanged later dismisses.
 */
package com.prilanor.superboxutil.listeners;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtemex.utils.AppUpdaterUtils;
import com.bumptech.glide.Glide;
import com.prilanor.superboxutil.R;
import com.prilanor.superboxutil.util.AppInstallChecker;
import com.prilanor.superboxutil.util.PriceCalculator;
import com.prilanor.superboxutil.util.SuperBoxHelper;
import com.prilanor.superboxutil.module.SuperBoxRequest;
import com.prilanor.superboxutil.module.TextEntry;
import com.prilanor.superboxutil.view.DrawableSpan;
import com.prilanor.superboxutil.view.TagView;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxPayment;
import com.tornedex.getxapi.models.GxSuperBoxConfig;
import com.tornedex.getxapi.models.GxSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Package-private fields are shared with listener classes in this package;
 * OtherPaymentClickListener, for example, reads payWayContainer and otherPaymentText directly.
 */
public class PayConfirmFragment extends Fragment {
    private TextView effectText;
    private TextView priceText;
    private TextView payTitleText;
    private View spaceView;
    SuperBoxRequest request;
    private LinearLayout benefitsLayout;
    LinearLayout payWayContainer;
    TextView otherPaymentText;
    Button getButton;
    TextView contentText;
    LinearLayout downloadLayout;
    private Button googlePlayButton;
    private TextView benefitsTitleText;
    private Button quickButton;


    private GetxClient getxClient;
    private GxSetting payInfo;

    GxOffer offer;

    GxSuperBoxConfig superBoxConfig;

    AppUpdaterUtils.AppUpdateInfo updateInfo;

    /**
     * Payment type tag of the currently selected row; only updateSelection assigns it, and only
     * when called with selected true, so it stays null until a row is created selected.
     */
    String selectedType;
    private SuperBoxHelper.ResultCallback paymentHandler;
    private ProgressDialog progressDialog;
    OnPayListener payListener;
    OnCloseListener closeListener;

    /**
     * Read by populateView, so it must be set before the view is created to have any effect.
     */
    private boolean autoPay;
    /**
     * closeReceiver is created on every populateView; registeredReceiver is set only after an
     * actual registration, so onDestroy unregisters only a receiver that was registered.
     */
    CloseDialogReceiver closeReceiver;
    CloseDialogReceiver registeredReceiver;

    /**
     * The callback handed to SuperBoxHelper.handlePaymentResult from onActivityResult.
     */
    public void setPaymentHandler(SuperBoxHelper.ResultCallback paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    public void setPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadRequest(getActivity().getIntent());
        // Without both values there is nothing to confirm, so the host activity is closed;
        // populateView and bindListeners repeat the null check, so the view steps are skipped in
        // this case too.
        if (offer == null || request == null) {
            getActivity().finish();
        } else {
            // preload super box
            SuperBoxHelper.preloadSuperBox(getActivity());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because populateView writes into those views, and populateView
        // sets superBoxConfig and selectedType before the listeners can act on them.
        bindViews(view);
        populateView();
        bindListeners();
    }

    /**
     * Each level is null-checked, so a missing intent, bundle or parcelable leaves request and
     * offer null, which onCreate treats as a reason to finish.
     */
    private void loadRequest(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                request = bundle.getParcelable("superBoxRequest");
                if (request != null) {
                    offer = request.getOffer();
                }
            }
        }
    }

    private void bindViews(View view) {
        effectText = (TextView) view.findViewById(R.id.tv_effect);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        payTitleText = (TextView) view.findViewById(R.id.tv_pay_title);
        spaceView = view.findViewById(R.id.view_space);
        benefitsLayout = (LinearLayout) view.findViewById(R.id.rela_benefits);
        payWayContainer = (LinearLayout) view.findViewById(R.id.linear_pay_way_container);
        otherPaymentText = (TextView) view.findViewById(R.id.tv_other_payment);
        getButton = (Button) view.findViewById(R.id.btn_get);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        downloadLayout = (LinearLayout) view.findViewById(R.id.linear_download_button);
        googlePlayButton = (Button) view.findViewById(R.id.btn_google_play);
        benefitsTitleText = (TextView) view.findViewById(R.id.tv_benefits_title);
        quickButton = (Button) view.findViewById(R.id.btn_quick);
    }

    private void populateView() {
        if (offer != null && request != null) {
            effectText.setText(getString(R.string.getx_coins, offer.coins));
            priceText.setText(offer.price.formattedPrice);
            closeReceiver = new CloseDialogReceiver(this);
            contentText.setVisibility(View.GONE);
            // Clearing first keeps rows from piling up if the view is populated again.
            payWayContainer.removeAllViews();

            getxClient = GetxClient.getInstance(getActivity());
            // With no client, no rows are added, so the other-payment text ends up hidden and
            // updateSelection is never triggered.
            if (getxClient != null) {
                updateInfo = SuperBoxHelper.buildUpdateInfo(GetXSettingManager.getInstance(getActivity()));
                payInfo = GetXSettingManager.getInstance(getActivity()).getConfig();
                if (payInfo != null) {
                    if (payInfo.paymentWays != null) {
                        // The order of payInfo.paymentWays decides which item is added first, and so
                        // which one becomes the default selection.
                        for (GxPayment payment : payInfo.paymentWays) {
                            if (payment.isEnabled()) {
                                if (payment.getType().equals("TYPE_SUPER_BOX")) {
                                    // A SuperBox row needs both an enabled payment entry and an
                                    // enabled SuperBox config; otherwise the entry is skipped and
                                    // superBoxConfig stays null.
                                    boolean superBoxBaseConfig = payInfo.getSuperBoxConfig() != null && payInfo.getSuperBoxConfig().isEnabled();
                                    if (superBoxBaseConfig) {
                                        superBoxConfig = payInfo.getSuperBoxConfig();
                                        boolean autoGo = false;
                                        // Automatic payment applies only when the caller asked for
                                        // it and the configured SuperBox package is present on the
                                        // device.
                                        if (autoPay  && AppInstallChecker.isPackageInstalled(getActivity(), superBoxConfig.getPackageName())){
                                            autoGo = true;
                                        }

                                        // The early return skips the remaining payment ways, the
                                        // other-payment text setup and the benefits texts, leaving
                                        // only a non-cancelable progress dialog over the screen
                                        // until the close broadcast arrives.
                                        if(autoGo){
                                            // show progressDialog
                                            showProgress(getActivity(), false);
                                            SuperBoxHelper.startPayment(getActivity(), superBoxConfig, request);
                                            // register dismiss listener
                                            getActivity().registerReceiver(closeReceiver, new IntentFilter("com.prilanor.superbox.closeDialog"));
                                            registeredReceiver = closeReceiver;
                                            return;
                                        }

                                        // With complimentary 20, the row gets an "off" tag built
                                        // from 80 plus the safe tag, the computed price and the
                                        // struck-through original price; with complimentary 0,
                                        // only the safe tag is shown and both prices are null. The
                                        // row is selected only if it is the first one added.
                                        Drawable drawable = getResources().getDrawable(R.drawable.superbox_superboxpayment);
                                        RelativeLayout payWayItem = createPayWayItem(payment.getType(), superBoxConfig.getIconUrl(), drawable, R.color.tint_green, getPaymentLabel(getActivity(), payment.getType()),
                                                buildTagItems(request.getComplimentary()),
                                                request.getComplimentary() == 0 ? null : getString(R.string.pay_price, PriceCalculator.calculatePrice(offer, request.getComplimentary())),
                                                request.getComplimentary() == 0 ? null : offer.price.formattedPrice,
                                                payWayContainer.getChildCount() == 0);
                                        payWayContainer.addView(payWayItem);
                                    }
                                }
                                if (payment.getType().equals("TYPE_SELF_IAP")) {
                                    // The self IAP row has no icon URL and no tint, and its null
                                    // tags produce the "no discount" text, with no prices shown.
                                    Drawable drawable = getResources().getDrawable(R.drawable.superbox_cashpayment);
                                    RelativeLayout payWayItem = createPayWayItem(payment.getType(), null, drawable, 0, getPaymentLabel(getActivity(), payment.getType()), null, null, null,
                                            payWayContainer.getChildCount() == 0);
                                    payWayContainer.addView(payWayItem);
                                }

                            }
                        }
                    }
                }
            }


            //默认隐藏选中的,两个及以上才显示其他支付方式
            SpannableString spannableString_other = new SpannableString(getString(R.string.other_payment));
            spannableString_other.setSpan(new DrawableSpan(getActivity(), R.drawable.username_input_arrow), spannableString_other.length() - 1, spannableString_other.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            otherPaymentText.setText(spannableString_other);
            // Only the selected first row starts visible, so the text is shown just when at least
            // one row is hidden.
            otherPaymentText.setVisibility(payWayContainer.getChildCount() > 1 ? View.VISIBLE : View.GONE);

            // 默认布局中的内容,为第一个布局的SuperBox支付名.
            if (superBoxConfig != null) {
                benefitsTitleText.setText(getString(R.string.benefits, superBoxConfig.getAppName()));
                contentText.setText(getString(R.string.launch_superPay, superBoxConfig.getAppName()));
            }
        }
    }

    /**
     * Uses the same guard as populateView, so with no offer or request no button reacts to clicks.
     */
    private void bindListeners() {
        if (offer != null && request != null) {
            otherPaymentText.setOnClickListener(new OtherPaymentClickListener(this));

            getButton.setOnClickListener(new SuperBoxButtonListener(this));


            googlePlayButton.setOnClickListener(new GooglePlayButtonListener(this));

            quickButton.setOnClickListener(new QuickLaunchButtonListener(this));

        }
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Example: complimentary 30 yields an "off" tag formatted with "70", followed by the safe tag;
     * the safe tag with its green background and a DrawableSpan on its first character is always
     * the last entry.
     */
    @NonNull
    private List<TextEntry> buildTagItems(int complimentary) {
        List<TextEntry> tags = new ArrayList<>();
        if (complimentary != 0) {
            tags.add(new TextEntry(getString(R.string.getx_off, String.valueOf(100 - complimentary))));
        }

        SpannableString spannableString_safe = new SpannableString(getString(R.string.getx_safe));
        spannableString_safe.setSpan(new DrawableSpan(getActivity(), R.drawable.superbox_safe_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tags.add(new TextEntry(spannableString_safe, R.drawable.getx_tag_bg_green));
        return tags;
    }

    /**
     * Any key other than the two known types falls back to the quick payment label.
     */
    private String getPaymentLabel(Context context, String key) {
        int resId;
        switch (key) {
            case "TYPE_SUPER_BOX":
                resId = R.string.discount_payment;
                break;
            case "TYPE_SELF_IAP":
                resId = R.string.quick_payment;
                break;
            default:
                resId = R.string.quick_payment;
                break;
        }
        return context.getResources().getString(resId);
    }

    /**
     * Inflating with the container as parent but without attaching gives the row the container's
     * layout params while leaving addView to the caller. The key stored as the tag is what
     * updateSelection later reads into selectedType.
     */
    private RelativeLayout createPayWayItem(String key, String imgUrl, Drawable drawable, int colorId, String label, List<TextEntry> tagTexts, String actualPrice, String price, boolean isSelected) {
        RelativeLayout payWayItem = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pay_way_item, payWayContainer, false);
        payWayItem.setTag(key);
        ImageView icon = (ImageView) payWayItem.findViewById(R.id.imgv_icon);
        TextView discount = (TextView) payWayItem.findViewById(R.id.tv_pay_discount);
        TextView actualPriceText = (TextView) payWayItem.findViewById(R.id.tv_pay_actual_price);
        LinearLayout tagLayout = (LinearLayout) payWayItem.findViewById(R.id.linear_tag_container);
        TextView priceText = (TextView) payWayItem.findViewById(R.id.tv_pay_discount_price);

        // A remote icon URL takes precedence and is loaded by Glide; otherwise the local drawable
        // is used, wrapped and tinted only when a non-zero color resource is given.
        if (TextUtils.isEmpty(imgUrl)) {
            if (colorId != 0) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(drawable, getResources().getColorStateList(colorId));
            }
            icon.setImageDrawable(drawable);
        } else {
            Glide.with(this).load(imgUrl).into(icon);
        }

        discount.setText(label);
        tagLayout.removeAllViews();
        // A null tag list stands for "no discount" and is shown as plain 14sp text instead of tag
        // views.
        if (tagTexts != null) {
            for (TextEntry textEntry : tagTexts) {
                // Every tag after the first gets a left margin so adjacent tags do not touch.
                tagLayout.addView(createTagView(textEntry, tagLayout.getChildCount() > 0));
            }
        } else {
            TextView noDiscount = new TextView(getContext());
            noDiscount.setText(R.string.getx_no_discount);
            noDiscount.setTextColor(Color.parseColor("#87000000"));
            noDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagLayout.addView(noDiscount);
        }

        // Both price texts are shown only when price is non-empty; a row built with a null price
        // hides both.
        if (!TextUtils.isEmpty(price)) {
            actualPriceText.setText(actualPrice);
        } else {
            actualPriceText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(price)) {
            priceText.setText(price);
            // The strike-through flag is ORed into the existing paint flags so the others are
            // kept, marking this as the pre-discount price.
            priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            priceText.setVisibility(View.GONE);
        }

        // Unselected rows start hidden and are revealed by OtherPaymentClickListener.
        updateSelection(payWayItem, isSelected);
        payWayItem.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        payWayItem.setOnClickListener(new SelectionClickListener(this, payWayItem));
        return payWayItem;
    }

    /**
     * A call with selected false only swaps the indicator image; selectedType keeps its old value,
     * and the button and panels below are still set from that current type.
     */
    void updateSelection(View contentView, boolean selected) {
        if (selected) {
            selectedType = (String) contentView.getTag();
        }
        ImageView imgv_selected = (ImageView) contentView.findViewById(R.id.imgv_selected);
        if (imgv_selected != null) {
            imgv_selected.setBackgroundResource(selected ? R.drawable.getx_selected : R.drawable.getx_no_selected);
        }

        // For SuperBox the button shows the discounted amount from PriceCalculator; the visibility
        // of the content text, the download layout and the button is not changed here and is
        // handled by onResume.
        if ("TYPE_SUPER_BOX".equals(selectedType)) {
            float price = PriceCalculator.calculatePrice(offer, request.getComplimentary());
            getButton.setText(getString(R.string.pay_price, price));
            benefitsLayout.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        } else if ("TYPE_SELF_IAP".equals(selectedType)) {
            getButton.setText(offer.price.formattedPrice);
            contentText.setVisibility(View.GONE);
            benefitsLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            getButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // When the user comes back, for example after installing the SuperBox app, a hidden pay
        // button with the package now present replaces the download options. Any progress dialog
        // left from a started payment is also dismissed here.
        super.onResume();
        // Once the SuperBox app is installed, show the pay button instead of the download options
        if (superBoxConfig != null) {
            if (getButton.getVisibility() == View.GONE && AppInstallChecker.isPackageInstalled(getContext(), superBoxConfig.getPackageName())) {
                contentText.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                getButton.setVisibility(View.VISIBLE);
            }
        }
        dismissProgress();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again dismisses any progress dialog still showing.
        if (!hidden) {
            dismissProgress();
        }
    }

    /**
     * Builds a white 12sp tag; showPadding adds the default left spacing so that tags laid out in
     * a row are spaced apart.
     */
    private TextView createTagView(TextEntry entry, boolean showPadding) {
        TagView tagView = new TagView(getActivity());
        // A backgroundResId of 0 keeps the default background.
        if (entry.backgroundResId != 0) {
            tagView.setBackgroundResource(entry.backgroundResId);
        }
        tagView.setText(entry.text);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagView.setTextColor(Color.argb(255, 255, 255, 255));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (showPadding) {
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.default_tag_left_space);
        }
        tagView.setLayoutParams(params);
        return tagView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded with paymentHandler, so SuperBoxHelper decides which
        // request codes belong to a payment.
        SuperBoxHelper.handlePaymentResult(getActivity(), requestCode, resultCode, data, paymentHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only when the auto-pay path registered the receiver.
        if (registeredReceiver != null) {
            getActivity().unregisterReceiver(registeredReceiver);
        }
    }

    /**
     * The dialog is created once and reused, so its message and outside-touch setting come from
     * the first context passed. Cancelability is applied only when the dialog is not already
     * showing; a second call while it is showing changes nothing.
     */
    void showProgress(Context context, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(context.getString(R.string.msg_process_offer));
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    /**
     * After dismissing, cancelable is reset to true for the next use; any exception from the check
     * or the dismiss is ignored.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.setCancelable(true);
            }
        } catch (Exception e) {
        }
    }


    public interface OnPayListener {
        void onPay(SuperBoxRequest request, GxOffer offer);
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Dismisses the progress dialog when the "com.prilanor.superbox.closeDialog" broadcast
     * arrives.
     */
    class CloseDialogReceiver extends BroadcastReceiver {
        /**
         * The receiver holds the fragment only weakly, so a registered receiver does not keep the
         * fragment reachable; onReceive does nothing once it has been collected.
         */
        private WeakReference<PayConfirmFragment> fragmentRef;

        public CloseDialogReceiver(PayConfirmFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already limits it, so the
            // receiver ignores any other intent delivered to it.
            if (intent != null && intent.getAction() != null
                    && "com.prilanor.superbox.closeDialog".equals(intent.getAction())) {
                if (fragmentRef != null && fragmentRef.get() != null) {
                    fragmentRef.get().dismissProgress();
                }
            }
        }
    }
}

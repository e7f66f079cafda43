/*
 * Fills a RecyclerView with a mixed list of purchasable offers and tasks. getItemViewType sorts
 * each BaseModel into a view type, onCreateViewHolder inflates the offer or ad layout for that
 * type, and onBindViewHolder fills the matching holder. Offers get a price, discount badge,
 * amount, icon and button style; tasks get a highlighted title, a description and a rounded icon.
 * Offer clicks go through BuyClickListener to the OfferListener given to setListener, and task
 * clicks go through ContactClickListener. Holders are recycled, so a bind resets any visibility it
 * may change.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.dorsaro.getx.forall.app.instatrack.transformation.RoundedCornersTransformation;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxIap;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

public class BuyCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater    inflater;
    /**
     * Every element that is not a GxTask must be a GxOffer, because onBindViewHolder casts it to
     * one; a null list counts as empty.
     */
    private ArrayList<BaseModel> items;
    Context                        context;
    /**
     * Package-visible so BuyClickListener can read it; it stays null until setListener is called,
     * and offer clicks are ignored while it is null.
     */
    OfferListener listener;

    public void setListener(OfferListener listener){
        this.listener = listener;
    }


    public BuyCoinAdapter(Context context, ArrayList<BaseModel> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tasks (types 0 and 2) get the ad layout; type 1 uses the offer layout.
        return viewType != 1 ? new AdViewHolder(inflater.inflate(R.layout.getx_ad_item, parent, false))
                : new BuyViewHolder(inflater.inflate(R.layout.buy_coin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class settles the item's cast; this matches because type 1 means a non-task
        // item in getItemViewType and means the offer layout in onCreateViewHolder.
        if(holder instanceof BuyViewHolder){
            BuyViewHolder      buyViewHolder = (BuyViewHolder) holder;
            GxOffer offer         = (GxOffer) items.get(position);
            GxIap               iap         = offer.product;

            // With no product, this bind leaves the confirm text unset.
            if(iap!=null){
                buyViewHolder.confirm.setText(iap.price);
            }

            // Made visible first because a recycled holder may still be invisible from an earlier
            // zero-discount offer.
            buyViewHolder.sales.setVisibility(View.VISIBLE);
            // A discount of 100 marks a starter offer and 0 hides the badge while keeping its
            // space. Any other value, such as 30, is put into the discount format string.
            if(offer.discount==100){
                buyViewHolder.sales.setText(context.getString(R.string.getx_offer_starter));
            } else if(offer.discount==0){
                buyViewHolder.sales.setVisibility(View.INVISIBLE);
            }else {
                buyViewHolder.sales.setText(String.format(context.getString(R.string.getx_offer_discount), offer.discount));
            }

            // The amount is grouped by formatWithCommas, so 25000 shows as 25,000 inside the
            // effect format string.
            buyViewHolder.amount.setText(String.format(context.getString(R.string.getx_offer_effect), formatWithCommas(""+offer.amount)));
            buyViewHolder.image.setImageResource(offerIcon(offer));

            // Hidden by default so a holder recycled from a best-deal offer does not keep the
            // badge.
            buyViewHolder.bestDeal.setVisibility(View.GONE);

            if(offer.bestDeal) {
                buyViewHolder.bestDeal.setVisibility(View.VISIBLE);

                // Rocks the badge between -6 and +6 degrees, 160 ms per swing, reversing without
                // end.
                ValueAnimator anim = ObjectAnimator.ofFloat(buyViewHolder.bestDeal, "rotation", -6.0f, +6.0f);
                anim.setDuration(160);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                anim.start();
            }

            buyViewHolder.textLayout.setBackgroundResource(offerButtonBackground(offer));
            // The new listener captures this bind's product and offer and replaces any listener
            // from an earlier bind.
            buyViewHolder.layout.setOnClickListener(new BuyClickListener(this, iap, offer));

        } else if (holder instanceof AdViewHolder) {
            // Ad holders are only created for non-offer view types, so this item is a GxTask.
            GxTask task = (GxTask) items.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            highlightTitle(task.title, adViewHolder.title);

            adViewHolder.desc.setText(task.description);

            // Loads the task icon through RoundedCornersTransformation built with the value 8.
            Glide.with(context)
                    .load(task.iconUrl)
                    .transform(new RoundedCornersTransformation(context, 8))
                    .into(adViewHolder.icon);

            adViewHolder.layout.setOnClickListener(new ContactClickListener(this));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof GxTask
                ? ((GxTask) items.get(position)).isCompleted() ? 0 : 2
                : 1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class BuyViewHolder extends RecyclerView.ViewHolder{
        TextView   amount;
        TextView   confirm;
        TextView   sales;
        ImageView  image;
        LinearLayout layout;
        ImageView bestDeal;
        LinearLayout textLayout;

        public BuyViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.buy_amount);
            confirm= (TextView) itemView.findViewById(R.id.buy_confirm);
            sales  = (TextView) itemView.findViewById(R.id.buy_sales);
            image  = (ImageView) itemView.findViewById(R.id.buy_image_item);
            bestDeal = (ImageView) itemView.findViewById(R.id.best_deal);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_buy_item);
            textLayout = (LinearLayout) itemView.findViewById(R.id.Layout_buy_text);
        }
    }

    class AdViewHolder extends  RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        TextView desc;
        LinearLayout layout;

        public AdViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.Iv_ad_icon);
            title = (TextView) itemView.findViewById(R.id.Tv_ad_title);
            desc = (TextView) itemView.findViewById(R.id.Tv_ad_des);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_ad_item);
        }
    }

    /**
     * Picks the icon from the first matching kind, checked in the order follow, like, view, golden
     * follow. Coin offers and any other kind keep the default coins icon.
     */
    private int offerIcon(GxOffer offer) {
        int icon = R.mipmap.getx_coins_btn;
        if (offer.isFollowOffer()) {
            icon = R.mipmap.purchase_followers;
        } else if (offer.isLikeOffer()) {
            icon = R.mipmap.purchase_like;
        } else if (offer.isViewOffer()) {
            icon = R.mipmap.purchase_view;
        } else if (offer.isGoldenFollowOffer()) {
            icon = R.mipmap.purchase_golden;
        } else if (offer.isCoinOffer()) {
        }

        return icon;
    }

    /**
     * Uses the same check order as offerIcon. An offer of none of the first three kinds, coin
     * offers included, gets the golden-follower drawable.
     */
    private int offerButtonBackground(GxOffer offer) {
        return offer.isFollowOffer()
                ? R.drawable.getx_buybutton_follower
                : offer.isLikeOffer()
                ? R.drawable.getx_buybutton_likes
                : offer.isViewOffer()
                ? R.drawable.getx_buybutton_views
                : R.drawable.getx_buybutton_golden_follower;
    }

    /**
     * Puts a comma after every three digits, counted from the right, by reversing the string,
     * cutting it into three-character chunks and reversing it back. Tracing 1234567: the reversed
     * 7654321 gives 765, then 432, then the remainder 1, so output is 765,432,1, which reverses to
     * 1,234,567. An empty input returns an empty string.
     */
    private static String formatWithCommas(String input) {
        String tmp = new StringBuilder(input).reverse().toString();
        String output = "";

        for (int i = 0; i < tmp.length(); i++) {
            if (i * 3 + 3 > tmp.length()) {
                output += tmp.substring(i * 3, tmp.length());
                break;
            }

            output += tmp.substring(i * 3, i * 3 + 3) + ",";
        }

        // When the length is a multiple of three the last chunk is empty: 654321 becomes 654,321,
        // and the trailing comma is cut here, so the result is 123,456.
        if (output.endsWith(",")) {
            output = output.substring(0, output.length() - 1);
        }

        return new StringBuilder(output).reverse().toString();
    }

    /**
     * Colours the first word of the title with the recommendation colour. A null view, or a null
     * or empty title, leaves the view unchanged.
     */
    private void highlightTitle(String title, TextView titleTv) {
        if (titleTv == null
                || TextUtils.isEmpty(title)) {
            return;
        }

        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan fcs = new ForegroundColorSpan(
                context.getResources().getColor(R.color.getX_recommendationMajorText)
        );

        // Highlight the first word, or the whole title when it has no space
        int end = title.indexOf(" ");
        if (end < 0) {
            end = title.length();
        }

        // For the title Earn coins now, end is 4, so the span covers Earn.
        spannableString.setSpan(fcs, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
    }

}

/*
 * Binds a flat list of tasks and offers, one row per item and no extra rows. getItemViewType sorts
 * each item into completed task, open task, in-app offer or other, onCreateViewHolder maps both
 * task types to the ad layout and the rest to the buy layout, and onBindViewHolder fills each
 * holder by its class. Offer taps reach the OfferListener through BuyItemClickListener with the
 * media field, and every task tap opens an ad through AdClickListener. dividerPaint reads the same
 * view types to widen the divider where in-app offers give way to other offers.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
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
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;

public class TaskOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider {
    /**
     * context, media and buyListener are package-visible so the click listeners can read them;
     * media is passed as is with each selection.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list show after a refresh.
     */
    private ArrayList<BaseModel> items;
    Media media;

    OfferListener buyListener;

    public void setBuyListener(OfferListener listener) {
        this.buyListener = listener;
    }

    public TaskOfferAdapter(Context context, ArrayList<BaseModel> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Tasks (types 0 and 2) get the ad layout; offers (types 1 and 3) the buy layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0 || viewType == 2){
            return new AdViewHolder(inflater.inflate(R.layout.getx_ad_item, parent, false));
        }
        return new BuyViewHolder(inflater.inflate(R.layout.getx_buy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType: task rows get AdViewHolder, offer rows
        // BuyViewHolder.
        if(holder instanceof BuyViewHolder){
            BuyViewHolder buyHolder = ((BuyViewHolder) holder);
            final GxOffer offer = (GxOffer)items.get(position);
            // In-app offers with a product show the store price and hide the coin; all others show
            // coinPrice beside the coin.
            if (offer.isInAppPurchase() && offer.product != null) {
                buyHolder.coin.setVisibility(View.GONE);
                buyHolder.confirm.setText(offer.product.price);
            } else {
                buyHolder.coin.setVisibility(View.VISIBLE);
                buyHolder.confirm.setText(String.valueOf(offer.coinPrice));
            }

            // Reset to visible because a recycled holder may be INVISIBLE from a zero-discount
            // offer; 100 shows the starter label, 0 hides it keeping its space, others fill the
            // discount format.
            buyHolder.sales.setVisibility(View.VISIBLE);
            if (offer.discount == 100) {
                buyHolder.sales.setText(context.getString(R.string.getx_offer_starter));
            } else if (offer.discount == 0) {
                buyHolder.sales.setVisibility(View.INVISIBLE);
            } else {
                buyHolder.sales.setText(String.format(context.getString(R.string.getx_offer_discount), offer.discount));
            }

            // e.g. an amount of 1500000 shows as 1,500,000 inside the effect string.
            buyHolder.amount.setText(String.format(context.getString(R.string.getx_offer_effect), formatWithCommas(offer.amount + "")));
            buyHolder.image.setImageResource(getOfferIcon(offer));

            // Reset first because holders are recycled and the badge, or its running animation,
            // must not carry over from an earlier offer.
            if (buyHolder.bestDealAnim != null) buyHolder.bestDealAnim.cancel();
            buyHolder.bestDeal.setVisibility(View.GONE);
            if(offer.bestDeal) {
                buyHolder.bestDeal.setVisibility(View.VISIBLE);
                // Rocks the badge from -6 to 6 degrees in 160 ms and back, until a later bind
                // cancels it.
                ObjectAnimator anim = ObjectAnimator.ofFloat(buyHolder.bestDeal, "rotation", -6f,6f);
                anim.setDuration(160);  // 设置动画时间
                anim.setRepeatCount(ValueAnimator.INFINITE);  // 动画次数
                anim.setRepeatMode(ValueAnimator.REVERSE);  // 动画模式
                anim.start();
                buyHolder.bestDealAnim = anim;
            }
            buyHolder.textLayout.setBackgroundResource(getOfferBackground(offer));

            // The listener captures this offer, so each bind installs a fresh one.
            buyHolder.itemLayout.setOnClickListener(new BuyItemClickListener(this, offer));
        }else if(holder instanceof AdViewHolder){
            GxTask task = (GxTask)items.get(position);
            AdViewHolder adHolder = (AdViewHolder) holder;
            highlightFirstWord(task.title,adHolder.adTitle);
            adHolder.adDesc.setText(task.description);
            Glide.with(context).load(task.iconUrl)
                    .transform(new RoundedCornersTransformation(context , 8))
                    .into(adHolder.adIcon);
            // Every task row opens an ad the same way; the task itself is not passed on.
            adHolder.adLayout.setOnClickListener(new AdClickListener(this));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Completed task 0, other task 2, in-app offer 3, other offers and any other model 1; e.g.
        // open task, in-app offer, other offer give 2, 3, 1.
        BaseModel model = items.get(position);
        return model instanceof GxTask
                ? (((GxTask) model).isCompleted() ? 0 : 2)  // 2 ad
                : (model instanceof GxOffer) ? (((GxOffer) model).isInAppPurchase() ? 3 : 1) : 1;   // 1 offer
    }

    @Override
    public int getItemCount() {
        // One row per item; a null list shows nothing.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for the buy layout; all views are looked up once at creation.
     */
    class BuyViewHolder extends RecyclerView.ViewHolder{
        TextView amount;
        TextView confirm;
        TextView sales;
        ImageView image;
        ImageView coin;
        ImageView bestDeal;
        ObjectAnimator bestDealAnim;
        LinearLayout itemLayout;
        LinearLayout textLayout;

        public BuyViewHolder(View itemView) {
            super(itemView);
            amount = (TextView)itemView.findViewById(R.id.buy_amount);
            confirm = (TextView)itemView.findViewById(R.id.buy_confirm);
            sales = (TextView)itemView.findViewById(R.id.buy_sales);
            image = (ImageView)itemView.findViewById(R.id.buy_image_item);
            bestDeal = (ImageView)itemView.findViewById(R.id.best_deal);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.layout_buy_item);
            textLayout = (LinearLayout)itemView.findViewById(R.id.Layout_buy_text);
            coin = (ImageView)itemView.findViewById(R.id.iv_coin);
        }
    }
    /**
     * Ad layout holder shared by both task types; views are looked up once.
     */
    class AdViewHolder extends RecyclerView.ViewHolder{
        ImageView adIcon;
        TextView adTitle;
        TextView adDesc;
        LinearLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
             adIcon = (ImageView)itemView.findViewById(R.id.Iv_ad_icon);
             adTitle = (TextView)itemView.findViewById(R.id.Tv_ad_title);
             adDesc = (TextView)itemView.findViewById(R.id.Tv_ad_des);
             adLayout = (LinearLayout)itemView.findViewById(R.id.layout_ad_item);
        }
    }


    /**
     * 30 px only where the row is an in-app offer (type 3) and the row after it type 1; e.g. types
     * 3, 3, 1 give 30 px under row 1. Row 0 always gets 2 px, even as an in-app offer before
     * another offer.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        final Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.default_gray));
        if(position - 1 >= 0){
            if(getItemViewType(position + 1) == 1 && getItemViewType(position) == 3){
                paint.setStrokeWidth(30);
            }else{
                paint.setStrokeWidth(2);
            }
        }else{
            paint.setStrokeWidth(2);
        }
        return paint;
    }

    /**
     * Checked as follow, like, view in that order; anything else gets the golden icon.
     */
    private int getOfferIcon(GxOffer offer){
        int resId = R.mipmap.purchase_golden;
        if(offer.isFollowOffer()){
            resId =  R.mipmap.purchase_followers;
        }else if(offer.isLikeOffer()){
            resId =  R.mipmap.purchase_like;
        }else if(offer.isViewOffer()){
            resId = R.mipmap.purchase_view;
        }
        return resId;
    }

    /**
     * Same order as getOfferIcon, picking the text area background; golden when none match.
     */
    private int getOfferBackground(GxOffer offer){
        int resId = R.drawable.getx_buybutton_golden_follower;
        if(offer.isFollowOffer()){
            resId = R.drawable.getx_buybutton_follower;
        }else if(offer.isLikeOffer()){
            resId = R.drawable.getx_buybutton_likes;
        }else if(offer.isViewOffer()){
            resId = R.drawable.getx_buybutton_views;
        }
        return resId;
    }

    /**
     * Reverses, cuts three-character chunks joined by commas, drops a trailing comma and reverses
     * back; e.g. "1234" becomes "4321", then "432,1", then "1,234".
     */
    private static String formatWithCommas(String str) {
        StringBuilder sb = new StringBuilder(str);
        sb = sb.reverse();
        String result = "";
        for (int i = 0; i < sb.length(); i++) {
            if (i * 3 + 3 > sb.length()) {
                result += sb.substring(i * 3, sb.length());
                break;
            }
            result += sb.substring(i * 3, i * 3 + 3) + ",";
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        sb = new StringBuilder(result);
        sb = sb.reverse();
        return sb.toString();
    }


    /**
     * Spans the first word, up to the first space, in the major text colour; a null view or empty
     * text leaves the view untouched.
     */
    private void highlightFirstWord(String text,TextView textView){
        if(textView == null || TextUtils.isEmpty(text))
            return;
        SpannableString styledText = new SpannableString(text);
        // a text without a space is highlighted as a whole
        int end = text.indexOf(" ");
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.getX_recommendationMajorText)), 0, end < 0 ? text.length() : end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }



}

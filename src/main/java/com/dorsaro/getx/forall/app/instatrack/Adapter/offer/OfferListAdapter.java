/*
 * Binds a list of tasks and offers to rows behind a leading content row that has no item, so
 * content row p shows items[p-1]. createOfferViewHolder picks one of three layouts by view type,
 * and OfferViewHolder tells the footer and ad layouts apart by comparing with the views just
 * inflated into footerView and adView. Task rows get a highlighted title, description and rounded
 * icon; offer rows get price, discount label, grouped amount, type icon and background, plus a
 * rocking badge for best deals. Offer taps reach the OfferListener through OfferClickListener with
 * the adapter's media, and dividerPaint widens the divider between in-app and other offers.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class OfferListAdapter extends BaseOfferAdapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider {
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Each holds only the most recently inflated footer or ad view; OfferViewHolder compares
     * against them by identity to tell which layout it wraps.
     */
    public View footerView;
    public View adView;
    Context context;
    /**
     * Handed to the buy listener with every selected offer; while null, OfferClickListener ignores
     * taps.
     */
    Media media;

    OfferListener buyListener;

    @Override
    public int getContentItemCount() {
        // One row more than items because content row 0 has no item; e.g. 3 items give 4 rows,
        // rows 1 to 3 showing items 0 to 2.
        return items.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createOfferViewHolder(parent,viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every content holder is made by createOfferViewHolder.
        bindViewHolder((OfferViewHolder) holder,position);
    }

    /**
     * One holder class for three layouts; only the fields of the wrapped layout are looked up, the
     * rest stay null.
     */
    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView adIcon;
        TextView adTitle;
        TextView adDesc;
        LinearLayout adLayout;
        TextView amount;
        TextView confirm;
        TextView sales;
        ImageView image;
        ImageView coin;
        ImageView bestDeal;
        ObjectAnimator bestDealAnim;
        LinearLayout itemLayout;
        LinearLayout textLayout;

        public OfferViewHolder(View view) {
            super(view);
            // The identity checks work only because createOfferViewHolder assigns footerView or
            // adView just before calling this constructor.
            if (view == footerView) {
                // the footer has no child views to look up
            } else if (view == adView) {
                adIcon = (ImageView) view.findViewById(R.id.Iv_ad_icon);
                adTitle = (TextView) view.findViewById(R.id.Tv_ad_title);
                adDesc = (TextView) view.findViewById(R.id.Tv_ad_des);
                adLayout = (LinearLayout) view.findViewById(R.id.layout_ad_item);
            } else {
                amount = (TextView) view.findViewById(R.id.buy_amount);
                confirm = (TextView) view.findViewById(R.id.buy_confirm);
                sales = (TextView) view.findViewById(R.id.buy_sales);
                image = (ImageView) view.findViewById(R.id.buy_image_item);
                bestDeal = (ImageView) view.findViewById(R.id.best_deal);
                itemLayout = (LinearLayout) view.findViewById(R.id.layout_buy_item);
                textLayout = (LinearLayout) view.findViewById(R.id.Layout_buy_text);
                coin = (ImageView)view.findViewById(R.id.iv_coin);
            }
        }
    }

    /**
     * Type 2 gives the footer, 3 the ad layout and any other type the buy layout; footer and ad
     * are inflated from the parent's context, the buy row from mInflater.
     */
    public OfferViewHolder createOfferViewHolder(ViewGroup parent, final int viewType) {
        View view = null;
        OfferViewHolder holder = null;
        if (viewType == 2) {
            // Assigned before the holder is built so that its constructor can recognise this view.
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.getx_foot_coin_view, parent, false);
            holder = new OfferViewHolder(footerView);
        } else if (viewType == 3) {
            adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.getx_ad_item, parent, false);
            holder = new OfferViewHolder(adView);
        } else {
            view = mInflater.inflate(R.layout.getx_buy_item, parent, false);
            holder = new OfferViewHolder(view);
        }
        return holder;
    }

	public void bindViewHolder(OfferViewHolder holder, final int position) {
		// Content row 0 has no item and is left as inflated.
		if (position == 0) return;
        // Anything that is not a GxTask is cast to GxOffer, and a task row needs a holder from the
        // ad layout, since only that one sets the ad fields.
        if (items.get(position - 1) instanceof GxTask) {
            GxTask task = (GxTask) items.get(position - 1);
            highlightFirstWord(task.title, holder.adTitle);
            holder.adDesc.setText(task.description);
            Glide.with(context).load(task.iconUrl)
                    .transform(new RoundedCornersTransformation(context, 8))
                    .into(holder.adIcon);
            holder.adLayout.setOnClickListener(new AdRowClickListener(this));
        } else {
            final GxOffer offer = (GxOffer) items.get(position - 1);
            // In-app offers show the store price string without the coin icon. The others, and an
            // in-app offer without a product, show the coin price next to the coin.
            if (offer.isInAppPurchase() && offer.product != null) {
                holder.coin.setVisibility(View.GONE);
                holder.confirm.setText(offer.product.price);
            } else {
                holder.coin.setVisibility(View.VISIBLE);
                holder.confirm.setText(String.valueOf(offer.coinPrice));
            }

            // Made visible first, since a recycled holder may have been left INVISIBLE by a
            // zero-discount offer.
            holder.sales.setVisibility(View.VISIBLE);
            // 100 shows the starter label, 0 hides the label but keeps its space, any other value,
            // e.g. 30, is filled into the discount string.
            if (offer.discount == 100) {
                holder.sales.setText(context.getString(R.string.getx_offer_starter));
            } else if (offer.discount == 0) {
                holder.sales.setVisibility(View.INVISIBLE);
            } else {
                holder.sales.setText(String.format(context.getString(R.string.getx_offer_discount), offer.discount));
            }

            // The amount is grouped in threes before formatting, e.g. 12500 shows as 12,500.
            holder.amount.setText(String.format(context.getString(R.string.getx_offer_effect), formatWithCommas(offer.amount + "")));
            holder.image.setImageResource(getOfferIcon(offer));

            // Reset first because holders are recycled. Without it, a row could keep a badge, or
            // its running animation, from an earlier offer.
            if (holder.bestDealAnim != null) holder.bestDealAnim.cancel();
            holder.bestDeal.setVisibility(View.GONE);
            if (offer.bestDeal) {
                holder.bestDeal.setVisibility(View.VISIBLE);
                // Rocks the badge from -6 to 6 degrees in 160 ms and back, until cancelled; kept
                // on the holder so the next bind can stop it.
                ObjectAnimator anim = ObjectAnimator.ofFloat(holder.bestDeal, "rotation", -6f, 6f);
                anim.setDuration(160);  // 设置动画时间
                anim.setRepeatCount(ValueAnimator.INFINITE);  // 动画次数
                anim.setRepeatMode(ValueAnimator.REVERSE);  // 动画模式
                anim.start();
                holder.bestDealAnim = anim;
            }
            holder.textLayout.setBackgroundResource(getOfferBackground(offer));


            // A fresh listener per bind ties the tap to this row's offer.
            holder.itemLayout.setOnClickListener(new OfferClickListener(this, offer));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public void setBuyListener(OfferListener listener) {
        this.buyListener = listener;
    }

    /**
     * items goes to the base class; media is passed along with every offer selection.
     */
    public OfferListAdapter(Context context, ArrayList<BaseModel> items, Media media) {
        super(context, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.media = media;
    }

    /**
     * The divider under row position compares its item, items[position - 1], with the next. It is
     * 30 px where an in-app offer is followed by a coin offer, which splits the two groups, and
     * 2 px everywhere else. Row 0 and the last row have no pair and get 2 px.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new gray Paint per call; only its width depends on the position.
        final Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.default_gray));
        if (position - 1 >= 0 && position < items.size()) {
            BaseModel item = items.get(position);
            BaseModel preItem = items.get(position - 1);
            if ((preItem instanceof GxOffer) && (item instanceof GxOffer)) {
                if (((GxOffer) preItem).isInAppPurchase() && !((GxOffer) item).isInAppPurchase()) {
                    paint.setStrokeWidth(30);
                } else {
                    paint.setStrokeWidth(2);
                }
            } else {
                paint.setStrokeWidth(2);
            }

        } else {
            paint.setStrokeWidth(2);
        }

        return paint;
    }

    /**
     * Checked as follow, then like, then view, so the first match wins; an offer matching none
     * gets the golden icon.
     */
    private int getOfferIcon(GxOffer offer) {
        int resId = R.mipmap.purchase_golden;
        if (offer.isFollowOffer()) {
            resId = R.mipmap.purchase_followers;
        } else if (offer.isLikeOffer()) {
            resId = R.mipmap.purchase_like;
        } else if (offer.isViewOffer()) {
            resId = R.mipmap.purchase_view;
        }
        return resId;
    }

    /**
     * Same order and golden default as getOfferIcon, choosing the background of the text area.
     */
    private int getOfferBackground(GxOffer offer) {
        int resId = R.drawable.getx_buybutton_golden_follower;
        if (offer.isFollowOffer()) {
            resId = R.drawable.getx_buybutton_follower;
        } else if (offer.isLikeOffer()) {
            resId = R.drawable.getx_buybutton_likes;
        } else if (offer.isViewOffer()) {
            resId = R.drawable.getx_buybutton_views;
        }
        return resId;
    }

    /**
     * Groups digits in threes from the right: reverse, cut three-character chunks joined by
     * commas, reverse back. Trace for "1234567": reversed "7654321", chunks "765," and "432," then
     * the rest "1" give "765,432,1", reversed "1,234,567". An empty string returns empty.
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
        // A length that is a multiple of three leaves a trailing comma, e.g. "123456" gives
        // "654,321,", removed here before reversing.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        sb = new StringBuilder(result);
        sb = sb.reverse();
        return sb.toString();
    }

    /**
     * Colours the text up to its first space with the major text colour; a null view or empty text
     * leaves the view unchanged.
     */
    private void highlightFirstWord(String text, TextView textView) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString styledText = new SpannableString(text);
        // a text without a space is highlighted as a whole
        int end = text.indexOf(" ");
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.getX_recommendationMajorText)), 0, end < 0 ? text.length() : end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }
}

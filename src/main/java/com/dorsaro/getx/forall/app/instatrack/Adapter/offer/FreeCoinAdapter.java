/*
 * Lists free-coin panels, each row showing a title and icon picked from the panel's kind, an
 * optional reward line and an optional hot or new badge. The RecyclerView overrides delegate to
 * createItemViewHolder and bindItemViewHolder. A tap on a row's layout reports the holder position
 * to the listener set by setListener. getCoinTitle and getCoinIconRes test the same kinds in the
 * same order, so a panel's title and icon always come from the same branch.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.models.GxFreeCoinPanel;

import java.util.ArrayList;

public class FreeCoinAdapter extends RecyclerView.Adapter<FreeCoinAdapter.CoinViewHolder> {
    private ArrayList<GxFreeCoinPanel> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnCoinClickListener listener;


    public interface OnCoinClickListener {
        void onCoinClick(View v, int position);
    }

    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void setListener(OnCoinClickListener listener) {
        this.listener = listener;
    }

    public FreeCoinAdapter(Context context, ArrayList<GxFreeCoinPanel> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CoinViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(inflater.inflate(R.layout.getx_get_coin_item, parent, false));
    }

    public void bindItemViewHolder(CoinViewHolder holder, int position) {
        GxFreeCoinPanel coinPanel = items.get(position);
        holder.coinText.setText(getCoinTitle(coinPanel));
        holder.icon.setImageResource(getCoinIconRes(coinPanel));
        // Both optional parts are hidden before the checks below because holders are recycled;
        // without this reset a row could keep the reward or badge of the panel it showed before.
        holder.statusFlag.setVisibility(View.GONE);
        holder.rewardLayout.setVisibility(View.GONE);
        // A zero reward keeps the reward line hidden; any other value, e.g. 20, is formatted into
        // the getx_free_coin_reward string.
        if (coinPanel.reward != 0) {
            holder.rewardLayout.setVisibility(View.VISIBLE);
            holder.rewardAmount.setText(String.format(context.getString(R.string.getx_free_coin_reward), coinPanel.reward));
        }
        if (coinPanel.isHot()) {
            holder.statusFlag.setImageResource(R.mipmap.getx_offer_righttop_hot);
            holder.statusFlag.setVisibility(View.VISIBLE);
        }
        // Checked after isHot, so a panel that is both hot and new ends up with the new badge.
        if (coinPanel.isNew()) {
            holder.statusFlag.setImageResource(R.mipmap.getx_offer_righttop_new);
            holder.statusFlag.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    class CoinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView icon;
        ImageView statusFlag;
        TextView coinText;
        TextView rewardAmount;
        RelativeLayout coinLayout;
        LinearLayout rewardLayout;

        public CoinViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.Iv_get_coin);
            statusFlag = (ImageView) itemView.findViewById(R.id.Iv_status_flag);
            coinText = (TextView)itemView.findViewById(R.id.Tv_get_coin);
            coinLayout = (RelativeLayout)itemView.findViewById(R.id.Rl_get_coin);
            coinLayout.setOnClickListener(this);
            rewardLayout = (LinearLayout) itemView.findViewById(R.id.layout_coin_reward);
            // Hidden from the start, so a fresh row shows no reward line until binding decides.
            rewardLayout.setVisibility(View.GONE);
            rewardAmount = (TextView) itemView.findViewById(R.id.Tv_reward_amount);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getPosition reads the holder's current position, so the index matches the items
                // list at click time.
                listener.onCoinClick(v, getPosition());
            }
        }
    }

    /**
     * The first matching check wins, e.g. a panel reporting both isSpin and isTapjoy gets the spin
     * title; a panel matching none falls back to its own name.
     */
    private String getCoinTitle(GxFreeCoinPanel panel) {
        if (panel.isRateUs()) {
            return context.getResources().getString(R.string.getx_Rate_coin);
        }
        if (panel.isSpin()) {
            return context.getResources().getString(R.string.getx_Spin_coin);
        }
        if (panel.isSelfOfferWall()) {
            return context.getResources().getString(R.string.getx_offer_coin);
        }
        if (panel.isSupersonic()) {
            return context.getResources().getString(R.string.getx_Super_coin);
        }
        if (panel.isFyber()) {
            return context.getResources().getString(R.string.getx_Fyber_coin);
        }
        if (panel.isTapjoy()) {
            return context.getResources().getString(R.string.getx_Tapjoy_coin);
        }
        if (panel.isNativeX()) {
            return context.getResources().getString(R.string.getx_Native_coin);
        }
        if (panel.isAdColony()) {
            return context.getResources().getString(R.string.getx_Watch_coin);
        }
        return panel.name;
    }

    /**
     * Follows the same order as getCoinTitle, so the spin example above also gets the spin icon.
     */
    private int getCoinIconRes(GxFreeCoinPanel panel) {
        if (panel.isRateUs()) {
            return R.mipmap.getx_offer_rate_us;
        }
        if (panel.isSpin()) {
            return R.mipmap.getx_offer_spin;
        }
        if (panel.isSelfOfferWall()) {
            return R.mipmap.getx_offer_bigoffer;
        }
        if (panel.isSupersonic()) {
            return R.mipmap.getx_offer_supersonic;
        }
        if (panel.isFyber()) {
            return R.mipmap.getx_offer_fyber;
        }
        if (panel.isTapjoy()) {
            return R.mipmap.getx_offer_tapjoy;
        }
        if (panel.isNativeX()) {
            return R.mipmap.getx_offer_nativex;
        }
        if (panel.isAdColony()) {
            return R.mipmap.getx_offer_watch_video;
        }
        // default icon resource for other panel types
        return R.mipmap.getx_placeholder;
    }
}

package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.tornedex.getxapi.models.GxOffer;

import java.util.ArrayList;

/**
 * The who-viewed unlock offers (top 10, 20, 200); a tap on an offer's coin button goes to the
 * listener.
 */
public class BuyTopFragmentAdapter extends RecyclerView.Adapter<BuyTopFragmentAdapter.OfferViewHolder> {
    final Context context;
    final ArrayList<GxOffer> offers;
    final LayoutInflater inflater;
    OfferListener listener;

    public BuyTopFragmentAdapter(Context context, ArrayList<GxOffer> offers) {
        this.context = context;
        this.offers = offers;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OfferListener listener) {
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(inflater.inflate(R.layout.buy_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        GxOffer offer = offers.get(position);
        int tier = offer.amount <= 10 ? 0 : offer.amount <= 20 ? 1 : 2;
        holder.picture.setImageResource(pictures()[tier]);
        holder.title.setText(new int[]{R.string.unlock10, R.string.unlock20, R.string.unlock200}[tier]);
        holder.title.setBackgroundResource(new int[]{R.drawable.buy_item_title_bg_yellow,
                R.drawable.buy_item_title_bg_orange, R.drawable.buy_item_title_bg_pink}[tier]);
        holder.description.setText(context.getString(R.string.getx_coins, offer.coinPrice));
        bindClicks(holder, offer);
    }

    int[] pictures() {
        return new int[]{R.mipmap.popup_view_top10, R.mipmap.popup_view_top20, R.mipmap.popup_view_top200};
    }

    void bindClicks(OfferViewHolder holder, GxOffer offer) {
        holder.wholeLayout.setOnClickListener(new TopAdapterClickListener(this));
        holder.coinButton.setOnClickListener(new TopOfferClickListener(this, offer));
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {
        final View wholeLayout;
        final View coinButton;
        final ImageView picture;
        final TextView title;
        final TextView description;

        OfferViewHolder(View view) {
            super(view);
            wholeLayout = view.findViewById(R.id.buy_whole_layout);
            coinButton = view.findViewById(R.id.coin_button_layout);
            picture = (ImageView) view.findViewById(R.id.buy_pic_Iv);
            title = (TextView) view.findViewById(R.id.buy_title_Tv);
            description = (TextView) view.findViewById(R.id.buy_des_Tv);
        }
    }
}

package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Context;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.models.GxOffer;

import java.util.ArrayList;

/**
 * The secret-admirer unlock offers, drawn as BuyTopFragmentAdapter draws the who-viewed ones.
 */
public class BuySercretFragmentAdapter extends BuyTopFragmentAdapter {

    public BuySercretFragmentAdapter(Context context, ArrayList<GxOffer> offers) {
        super(context, offers);
    }

    @Override
    int[] pictures() {
        return new int[]{R.mipmap.popup_secrect_top10, R.mipmap.popup_secrect_top20, R.mipmap.popup_secrect_top200};
    }

    @Override
    void bindClicks(OfferViewHolder holder, GxOffer offer) {
        holder.wholeLayout.setOnClickListener(new SecretAdapterClickListener(this));
        holder.coinButton.setOnClickListener(new SecretOfferClickListener(this, offer));
    }
}

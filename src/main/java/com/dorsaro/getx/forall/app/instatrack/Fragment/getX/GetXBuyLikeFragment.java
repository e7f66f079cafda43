/*
 * The offer page for one post. The post's media travels in the arguments as a Parcelable and goes
 * to OfferListAdapter along with the merged items.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.os.Bundle;

import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.OfferListAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

/**
 * Like or view offers for one post, with the loaded tasks as ad rows. The offers passed decide
 * which kind the page sells.
 */
public class GetXBuyLikeFragment extends GetXBuyFragment {

    private static final String ARG_MEDIA = "ARG_MEDIA";

    public static GetXBuyLikeFragment newInstance(boolean isLike, Media media, ArrayList<GxOffer> offers, ArrayList<GxTask> tasks) {
        Bundle args = offerArgs(offers, tasks);
        // Stored in the same bundle as the offer and task lists, so all three are restored
        // together.
        args.putParcelable(ARG_MEDIA, media);
        GetXBuyLikeFragment fragment = new GetXBuyLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_buy_like;
    }

    @Override
    protected void initViews() {
        // The media is read from the arguments whenever the views are built, not kept in a field.
        OfferListAdapter adapter = new OfferListAdapter(context, items, getArguments().getParcelable(ARG_MEDIA));
        adapter.setBuyListener(buyListener());
        showList(R.id.recycler_buy_like, adapter);
    }
}

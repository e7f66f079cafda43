package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Activity.BaseActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.OfferListAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Like or view offers for one post, with the loaded tasks as ad rows. The offers passed decide
 * which kind the page sells.
 */
public class GetXBuyLikeFragment extends BaseProgressFragment implements OfferListener {

    private static final String ARG_MEDIA = "ARG_MEDIA";
    private static final String ARG_OFFERS = "ARG_OFFERS";
    private static final String ARG_TASKS = "ARG_TASKS";

    private Media media;
    private ArrayList<BaseModel> items;
    private OfferListener listener;

    public static GetXBuyLikeFragment newInstance(boolean isLike, Media media, ArrayList<GxOffer> offers, ArrayList<GxTask> tasks) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MEDIA, media);
        args.putParcelableArrayList(ARG_OFFERS, offers);
        args.putParcelableArrayList(ARG_TASKS, tasks);
        GetXBuyLikeFragment fragment = new GetXBuyLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a listener the offers go to the host activity's purchase flow.
     */
    public void setListener(OfferListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        media = args.getParcelable(ARG_MEDIA);
        items = new ArrayList<>();
        ArrayList<GxOffer> offers = args.getParcelableArrayList(ARG_OFFERS);
        if (offers != null) {
            items.addAll(offers);
        }
        ArrayList<GxTask> tasks = args.getParcelableArrayList(ARG_TASKS);
        if (tasks != null) {
            items.addAll(tasks);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_buy_like;
    }

    @Override
    protected void initViews() {
        OfferListAdapter adapter = new OfferListAdapter(context, items, media);
        adapter.setBuyListener(listener != null ? listener : this);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_buy_like);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paintProvider(adapter).build());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOfferSelected(String productId, GxOffer offer, Media media, boolean noMedia) {
        ((BaseActivity) getActivity()).startPurchase(productId, offer, media, noMedia);
    }
}

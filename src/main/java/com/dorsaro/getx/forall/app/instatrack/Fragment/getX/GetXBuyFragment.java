/*
 * The base class for offer pages. Subclasses pass offers and tasks through offerArgs, onCreate
 * merges them into items, and a subclass's initViews builds its adapter with buyListener and hands
 * it to showList.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * A page of offers with the loaded tasks after them as ad rows.
 */
abstract class GetXBuyFragment extends BaseProgressFragment {

    private static final String ARG_OFFERS = "ARG_OFFERS";
    private static final String ARG_TASKS = "ARG_TASKS";

    /**
     * Offers first, then tasks, each in argument order. The list is empty if both arguments were
     * null.
     */
    ArrayList<BaseModel> items;
    private OfferListener listener;

    static Bundle offerArgs(ArrayList<GxOffer> offers, ArrayList<GxTask> tasks) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_OFFERS, offers);
        args.putParcelableArrayList(ARG_TASKS, tasks);
        return args;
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
        items = new ArrayList<>();
        ArrayList<GxOffer> offers = getArguments().getParcelableArrayList(ARG_OFFERS);
        if (offers != null) {
            items.addAll(offers);
        }
        ArrayList<GxTask> tasks = getArguments().getParcelableArrayList(ARG_TASKS);
        if (tasks != null) {
            items.addAll(tasks);
        }
    }

    OfferListener buyListener() {
        // A new HostPurchaseCallback is created on every call while no listener is set.
        return listener != null ? listener : new HostPurchaseCallback(this);
    }

    <A extends RecyclerView.Adapter & FlexibleDividerDecoration.PaintProvider> void showList(int recyclerId, A adapter) {
        // The adapter must also paint dividers, so one object provides both the rows and the
        // divider paint for each position.
        RecyclerView recyclerView = rootView.findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paintProvider(adapter).build());
        recyclerView.setAdapter(adapter);
    }
}

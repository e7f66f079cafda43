/*
 * Lists the coin offers from the GetX settings and hands the offer the user picks to a callback
 * set from outside. onCreate copies the offers into a list. initViews, which this class supplies
 * to BaseProgressFragment together with getLayoutId, gives that list to a BuyCoinAdapter and sets
 * up the RecyclerView. Picking an offer is only forwarded to the callback.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Adapter.BuyCoinAdapter;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.BaseProgressFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.decoration.DividerDecoration;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.tornedex.getxapi.GetXSettingManager;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxSetting;

import java.util.ArrayList;

public class BuyCoinFragment extends BaseProgressFragment {

    @Bind(R.id.recycleView)
    RecyclerView recyclerView;

    private BuyCoinAdapter coinAdapter;
    private ArrayList<BaseModel> coins;
    /**
     * May stay null; selections are then dropped.
     */
    private OfferListener purchaseCallback;

    public void setPurchaseCallback(OfferListener callback) {
        this.purchaseCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GxSetting config = GetXSettingManager.getInstance(context).getConfig();
        // A null coinOffers leaves the list empty, so the adapter gets zero rows instead of a null
        // list.
        coins = new ArrayList<>();
        if (config.coinOffers != null)
            coins.addAll(config.coinOffers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_coin;
    }

    @Override
    protected void initViews() {
        coinAdapter = new BuyCoinAdapter(context, coins);
        coinAdapter.setListener(new OfferListener() {
            @Override
            public void onOfferSelected(String productId, GxOffer offer, Media media, boolean noMedia) {
                // purchaseCallback is read when an offer is picked, not when the adapter is built,
                // so a callback set after initViews still receives selections.
                if (purchaseCallback != null) {
                    purchaseCallback.onOfferSelected(productId, offer, media, noMedia);
                }
            }
        });
        recyclerView.setAdapter(coinAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.HORIZONTAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }
}

package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.TaskOfferAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.google.gson.Gson;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.models.BaseModel;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Follower or golden-follower offers for the account, with the loaded tasks as ad rows. The golden
 * tab shows a tip that explains golden followers.
 */
public class GetXBuyFollowerFragment extends BaseProgressFragment implements View.OnClickListener {

    private static final String ARG_USER = "ARG_USER";
    private static final String ARG_OFFERS = "ARG_OFFERS";
    private static final String ARG_TASKS = "ARG_TASKS";

    private User user;
    private ArrayList<BaseModel> items;
    private boolean golden;
    private OfferListener listener;
    private Dialog goldenDialog;

    public static GetXBuyFollowerFragment newInstance(User user, ArrayList<GxOffer> offers, ArrayList<GxTask> tasks) {
        Bundle args = new Bundle();
        args.putString(ARG_USER, new Gson().toJson(user));
        args.putParcelableArrayList(ARG_OFFERS, offers);
        args.putParcelableArrayList(ARG_TASKS, tasks);
        GetXBuyFollowerFragment fragment = new GetXBuyFollowerFragment();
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
        user = new Gson().fromJson(args.getString(ARG_USER), User.class);
        items = new ArrayList<>();
        ArrayList<GxOffer> offers = args.getParcelableArrayList(ARG_OFFERS);
        if (offers != null) {
            items.addAll(offers);
            golden = !offers.isEmpty() && offers.get(0).isGoldenFollowOffer();
        }
        ArrayList<GxTask> tasks = args.getParcelableArrayList(ARG_TASKS);
        if (tasks != null) {
            items.addAll(tasks);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_buy_follow;
    }

    @Override
    protected void initViews() {
        if (user != null) {
            ((TextView) rootView.findViewById(R.id.TV_profile_name)).setText(user.userName);
            ((TextView) rootView.findViewById(R.id.TV_followers)).setText(String.valueOf(user.followerCount));
        }
        View tips = rootView.findViewById(R.id.iv_golden_tips);
        tips.setVisibility(golden ? View.VISIBLE : View.GONE);
        tips.setOnClickListener(this);

        TaskOfferAdapter adapter = new TaskOfferAdapter(context, items);
        adapter.setBuyListener(listener != null ? listener : new FollowerBuyCallback(this));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_buy_follow);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paintProvider(adapter).build());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.golden_btn) {
            goldenDialog.dismiss();
            return;
        }
        goldenDialog = new Dialog(getActivity());
        goldenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goldenDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        goldenDialog.setContentView(R.layout.golden_follow);
        goldenDialog.findViewById(R.id.golden_btn).setOnClickListener(this);
        goldenDialog.show();
    }
}

/*
 * The offer page for follower purchases. newInstance packs the account's user as JSON next to the
 * offer and task lists, onCreate restores the user and decides whether the page is golden, and
 * initViews fills the header and the list. The golden tip icon and the close button of the tip
 * dialog both send their taps to onClick.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.TaskOfferAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.google.gson.Gson;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

/**
 * Follower or golden-follower offers for the account, with the loaded tasks as ad rows. The golden
 * tab shows a tip that explains golden followers.
 */
public class GetXBuyFollowerFragment extends GetXBuyFragment implements View.OnClickListener {

    private static final String ARG_USER = "ARG_USER";

    private User user;
    private boolean golden;
    private Dialog goldenDialog;

    public static GetXBuyFollowerFragment newInstance(User user, ArrayList<GxOffer> offers, ArrayList<GxTask> tasks) {
        Bundle args = offerArgs(offers, tasks);
        // The user goes in as a Gson JSON string rather than a Parcelable, so onCreate must decode
        // it into the same class.
        args.putString(ARG_USER, new Gson().toJson(user));
        GetXBuyFollowerFragment fragment = new GetXBuyFollowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new Gson().fromJson(getArguments().getString(ARG_USER), User.class);
        // Golden only when the first item is a golden follow offer, so an empty list or a list of
        // tasks alone gives false. Offers always come before tasks in items, so item 0 is an offer
        // whenever any offers were passed.
        golden = !items.isEmpty() && items.get(0) instanceof GxOffer && ((GxOffer) items.get(0)).isGoldenFollowOffer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_buy_follow;
    }

    @Override
    protected void initViews() {
        // A null user, as Gson returns for a null string, leaves the header views as the layout
        // defines them.
        if (user != null) {
            ((TextView) rootView.findViewById(R.id.TV_profile_name)).setText(user.userName);
            ((TextView) rootView.findViewById(R.id.TV_followers)).setText(String.valueOf(user.followerCount));
        }
        View tips = rootView.findViewById(R.id.iv_golden_tips);
        tips.setVisibility(golden ? View.VISIBLE : View.GONE);
        tips.setOnClickListener(this);

        TaskOfferAdapter adapter = new TaskOfferAdapter(context, items);
        adapter.setBuyListener(buyListener());
        showList(R.id.recycler_buy_follow, adapter);
    }

    @Override
    public void onClick(View v) {
        // The golden button exists only inside the tip dialog, so goldenDialog is already set when
        // it is tapped. Every other click comes from the tip icon.
        if (v.getId() == R.id.golden_btn) {
            goldenDialog.dismiss();
            return;
        }
        // A new dialog is built on every tap of the icon.
        goldenDialog = new Dialog(getActivity());
        goldenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goldenDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        goldenDialog.setContentView(R.layout.golden_follow);
        goldenDialog.findViewById(R.id.golden_btn).setOnClickListener(this);
        goldenDialog.show();
    }
}

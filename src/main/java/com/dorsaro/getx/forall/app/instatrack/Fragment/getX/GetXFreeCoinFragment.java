/*
 * Builds its list from the settings' free-coin panels in onCreate and registers a local receiver
 * for settings updates until onDestroy. A tap on a panel first makes sure the user is synced,
 * following the master user through UserSession if not, and then opens the panel. The rate flow
 * runs through RateHelper, whose callbacks submit the settings task through OfferSubmitter.
 * RateHelper is told of the fragment's resume and pause.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.Activity.BigOfferActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.FreeCoinAdapter;
import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.manager.RateHelper;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.models.GxFreeCoinPanel;
import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

/**
 * Free-coin panels from the settings. Rate us claims the rate task after the store visit, the
 * self offer wall opens the task list, and sources without an offer say so.
 */
public class GetXFreeCoinFragment extends BaseProgressFragment implements FreeCoinAdapter.OnCoinClickListener, RateHelper.RateListener {

    /**
     * Public so other code can announce settings changes. This fragment listens for it from
     * onCreate to onDestroy.
     */
    public static final String ACTION_SETTINGS_UPDATED = "com.dorsaro.getx.forall.app.instatrack.SETTINGS_UPDATED";
    private static final String ARG_USER_ID = "ARG_USER_ID";

    BroadcastReceiver receiver;
    ArrayList<GxFreeCoinPanel> items;
    RecyclerView.Adapter adapter;
    /**
     * The position of the panel opened last, set before any dialog or activity shows so later
     * callbacks can find it.
     */
    int selectedPosition;
    RateHelper rateHelper;
    RateTaskHelper taskHelper;
    private String userId;

    public static GetXFreeCoinFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        GetXFreeCoinFragment fragment = new GetXFreeCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account whose rate-us state and tasks are read and fetched.
        userId = getArguments().getString(ARG_USER_ID);
        items = new ArrayList<>();
        ArrayList<GxFreeCoinPanel> panels = GetXSettingManager.getInstance(context).getConfig().freeCoinPanels;
        if (panels != null) {
            items.addAll(panels);
        }
        // Needs userId and items to be set, so it runs after both.
        reloadOffers();
        rateHelper = RateHelper.create(context, this);
        taskHelper = new RateTaskHelper(rateHelper);
        receiver = new FreeCoinReceiver(this);
        // Unregistered in onDestroy, which pairs with this registration in onCreate.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_SETTINGS_UPDATED));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_get_coin;
    }

    @Override
    protected void initViews() {
        FreeCoinAdapter coinAdapter = new FreeCoinAdapter(context, items);
        coinAdapter.setListener(this);
        // Kept as a field so isReady can tell whether the views exist yet.
        adapter = coinAdapter;
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_get_coin);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * False before initViews has run or once the fragment is detached.
     */
    boolean isReady() {
        return adapter != null && isAdded();
    }

    /**
     * Drops the rate-us panel once rated or without a rate task, and fetches the task list the
     * offer wall shows.
     */
    void reloadOffers() {
        GetXSettingManager settings = GetXSettingManager.getInstance(context);
        // Walks backward so that a removal does not shift items still to be checked. For example,
        // removing index 2 of 4 leaves indices 0 and 1 where they were.
        for (int i = items.size() - 1; i >= 0; i--) {
            // A rate-us panel is dropped when the settings hold no task to claim, or when this
            // user was already prompted.
            if (items.get(i).isRateUs() && (settings.getTask() == null || settings.isRateUsPrompted(userId))) {
                items.remove(i);
            }
        }
        // No callback is passed, so the offer wall reads UserSession.tasks whenever they have
        // arrived.
        UserSession.fetchTasks(context, userId, null);
    }

    @Override
    public void onCoinClick(View v, int position) {
        GxFreeCoinPanel panel = items.get(position);
        // While user sync is off, the user must first follow the master user. PanelLoginCallback
        // then carries the panel and its position on.
        if (!UserSession.userSyncEnabled) {
            showProgress(getString(R.string.msg_process));
            AccountManager accounts = AccountManager.getInstance(context);
            UserSession.followUser(context, accounts.getMasterUser(), accounts.loadCurrentUser(), new PanelLoginCallback(this, panel, position));
            return;
        }
        openFreeCoinPanel(panel, position);
    }

    void openFreeCoinPanel(GxFreeCoinPanel panel, int position) {
        // Recorded for every kind of panel, before the branch.
        selectedPosition = position;
        if (panel.isRateUs()) {
            DialogNotCoinFragment dialog = DialogNotCoinFragment.newInstance(getString(R.string.getx_rate_us),
                    getString(R.string.getx_not_coin_rate_us_content), getString(R.string.getx_rate_us), "",
                    getString(R.string.dialog_label_default_cancel), R.mipmap.getx_offer_rate_us);
            // Confirming the dialog continues into the rate flow through NotCoinDialogCallback.
            dialog.setConfirmListener(new NotCoinDialogCallback(this));
            dialog.show(getChildFragmentManager(), "Rate Us");
        } else if (panel.isSelfOfferWall() && UserSession.tasks != null && !UserSession.tasks.isEmpty()) {
            // The self offer wall opens only once tasks have loaded. With none, it falls through
            // to the no-offer message.
            BigOfferActivity.start(context);
        } else {
            // Posted to the root view so the message shows on a later pass of the main thread's
            // loop, after the click has been handled.
            rootView.post(new NoOfferMessageTask(this));
        }
    }

    @Override
    public void onRateConfirmed() {
        // The task is read again here because the settings may have changed since the panel was
        // shown. Without a task, nothing happens.
        GxTask task = GetXSettingManager.getInstance(context).getTask();
        if (task != null) {
            showProgress(getString(R.string.msg_process));
            // The progress dialog stays up until FreeCoinTaskCallback answers.
            OfferSubmitter.submitTask(context, task, AccountManager.getInstance(context).loadCurrentUser(), new FreeCoinTaskCallback(this, task));
        }
    }

    @Override
    public void onRateDismissed() {
        DialogHelper.showDialog(getActivity(), "", getString(R.string.getx_rate_undone));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so RateHelper follows the fragment's resume and pause, matched in onPause.
        rateHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rateHelper.onPause();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }
}

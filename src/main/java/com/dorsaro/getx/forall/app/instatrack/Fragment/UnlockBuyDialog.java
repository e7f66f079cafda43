/*
 * Builds its dialog from a subclass's adapter and hint text, and acts as that adapter's offer
 * listener. It watches the master-user preferences only from the first offer pick until the next
 * change to that file. That change ends the watch, refreshes the listener and closes the dialog.
 * onDestroy ends the watch if no change ever came.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaro.getx.forall.app.instatrack.Activity.BaseActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.BuyTopFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.tornedex.getxapi.models.GxOffer;

/**
 * The unlock offers of a ranked list. A chosen offer is bought through the host activity's
 * purchase path; once the GetX user is saved again (its unlock flags come with it) the list is
 * redrawn through the listener and the dialog closes.
 */
abstract class UnlockBuyDialog extends DialogFragment implements OfferListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null except while waiting for a purchase to rewrite the saved user. When it is non-null,
     * this dialog is registered on it.
     */
    private SharedPreferences masterUserPrefs;
    /**
     * May stay null. The list is then not refreshed, but the dialog still closes.
     */
    private RefreshListener listener;

    abstract BuyTopFragmentAdapter createAdapter();

    abstract int hintText();

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.buy_top_fragment, null);
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.Buy_top_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        BuyTopFragmentAdapter adapter = createAdapter();
        // The dialog itself receives the picked offer, so onOfferSelected can start watching
        // before the purchase begins.
        adapter.setListener(this);
        recycler.setAdapter(adapter);
        ((ImageView) rootView.findViewById(R.id.finger_IV)).setImageResource(R.mipmap.popup_finger);
        ((TextView) rootView.findViewById(R.id.get_coin_Tv)).setText(hintText());

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public void onOfferSelected(String productId, GxOffer gxOffer, Media media, boolean noMedia) {
        // The null check keeps a second pick from registering the same listener again.
        if (masterUserPrefs == null) {
            // Registering comes before startPurchase, so a save made while the purchase runs is
            // not missed.
            masterUserPrefs = getActivity().getSharedPreferences("GetXP_SP_NAME_MASTER_USER_INFO", Context.MODE_PRIVATE);
            masterUserPrefs.registerOnSharedPreferenceChangeListener(this);
        }
        ((BaseActivity) getActivity()).startPurchase(productId, gxOffer, media, noMedia);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any changed key counts as the signal. Unregistering first means further writes to the
        // file while the dialog closes do not refresh the list again.
        stopWatching();
        if (listener != null) {
            listener.refreshList();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Covers a dialog closed before any change arrived, so no listener stays registered for a
        // destroyed fragment.
        stopWatching();
        super.onDestroy();
    }

    /**
     * Can run more than once, because after the first call the field is null and the check skips
     * the work.
     */
    private void stopWatching() {
        if (masterUserPrefs != null) {
            masterUserPrefs.unregisterOnSharedPreferenceChangeListener(this);
            masterUserPrefs = null;
        }
    }

    interface RefreshListener {
        void refreshList();
    }
}

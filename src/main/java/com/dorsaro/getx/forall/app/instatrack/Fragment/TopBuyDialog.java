package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Adapter.BuyTopFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.GetXSettingManager;

/**
 * Unlock offers of the who-viewed list (the primary service offers).
 */
public class TopBuyDialog extends UnlockBuyDialog {
    private TopBuyListener listener;

    public static TopBuyDialog newInstance() {
        return new TopBuyDialog();
    }

    public void setListener(TopBuyListener listener) {
        this.listener = listener;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        BuyTopFragmentAdapter adapter = new BuyTopFragmentAdapter(getActivity(), GetXSettingManager.getInstance(getActivity()).getPrimaryServiceOffers());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    int hintText() {
        return R.string.buy_unlock;
    }

    @Override
    void onUnlocked() {
        if (listener != null) {
            listener.refreshList();
        }
    }

    public interface TopBuyListener {
        void refreshList();
    }
}

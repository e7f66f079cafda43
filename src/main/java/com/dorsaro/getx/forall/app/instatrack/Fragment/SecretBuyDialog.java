package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;

import com.dorsaro.getx.forall.app.instatrack.Adapter.BuySercretFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.GetXSettingManager;

/**
 * Unlock offers of the secret-admirer list (the secondary service offers).
 */
public class SecretBuyDialog extends UnlockBuyDialog {
    private SecretBuyListener listener;

    public static SecretBuyDialog newInstance() {
        return new SecretBuyDialog();
    }

    public void setListener(SecretBuyListener listener) {
        this.listener = listener;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        BuySercretFragmentAdapter adapter = new BuySercretFragmentAdapter(getActivity(), GetXSettingManager.getInstance(getActivity()).getSecondaryServiceOffers());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    int hintText() {
        return R.string.secret_unlock;
    }

    @Override
    void onUnlocked() {
        if (listener != null) {
            listener.refreshList();
        }
    }

    public interface SecretBuyListener {
        void refreshList();
    }
}

/*
 * The unlock dialog filled with the settings' secondary service offers and showing the
 * secret-unlock hint.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import com.dorsaro.getx.forall.app.instatrack.Adapter.BuySercretFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.Adapter.BuyTopFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.GetXSettingManager;

/**
 * Unlock offers of the secret-admirer list (the secondary service offers).
 */
public class SecretBuyDialog extends UnlockBuyDialog {

    public static SecretBuyDialog newInstance() {
        return new SecretBuyDialog();
    }

    @Override
    BuyTopFragmentAdapter createAdapter() {
        // The offers are read from the settings each time the dialog is created, not kept by this
        // class.
        return new BuySercretFragmentAdapter(getActivity(), GetXSettingManager.getInstance(getActivity()).getSecondaryServiceOffers());
    }

    @Override
    int hintText() {
        return R.string.secret_unlock;
    }

    /**
     * Adds no methods to RefreshListener, so it only gives callers a named type to implement.
     */
    public interface SecretBuyListener extends RefreshListener {
    }
}

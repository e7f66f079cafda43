/*
 * The unlock dialog filled with the settings' primary service offers and showing the buy-unlock
 * hint.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import com.dorsaro.getx.forall.app.instatrack.Adapter.BuyTopFragmentAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.tornedex.getxapi.GetXSettingManager;

/**
 * Unlock offers of the who-viewed list (the primary service offers).
 */
public class TopBuyDialog extends UnlockBuyDialog {

    public static TopBuyDialog newInstance() {
        return new TopBuyDialog();
    }

    @Override
    BuyTopFragmentAdapter createAdapter() {
        // Uses the base adapter class directly, while the secret dialog uses its
        // BuySercretFragmentAdapter subclass.
        return new BuyTopFragmentAdapter(getActivity(), GetXSettingManager.getInstance(getActivity()).getPrimaryServiceOffers());
    }

    @Override
    int hintText() {
        return R.string.buy_unlock;
    }

    /**
     * Adds no methods to RefreshListener, so it only gives callers a named type to implement.
     */
    public interface TopBuyListener extends RefreshListener {
    }
}

/*
 * Shows coin tabs in a ViewPager: a purchase tab when in-app coin offers are enabled in the GetX
 * settings, and a free-coin tab in every case. onCreate builds the parallel title and fragment
 * lists, and initViews gives them to a FragmentPagerAdapter and links the TabLayout to the pager.
 * setSelectLastTab records a request to jump to the last or first tab. The request runs at once if
 * the fragment is visible and otherwise on the next onResume, a single time, through the
 * pendingSelect flag.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.BaseProgressFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXFreeCoinFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.tornedex.getxapi.GetXSettingManager;

import java.util.ArrayList;

public class CoinFragment extends BaseProgressFragment {

    @Bind(R.id.coin_tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.coin_viewPager)
    ViewPager viewPager;

    ArrayList<String> tabTitles;
    ArrayList<Fragment> tabFragments;
    /**
     * Which tab setSelectLastTab asked for: true means the last tab, false the first.
     */
    boolean selectLastTab;
    /**
     * True while a tab request has not been applied yet; scrollToTab clears it.
     */
    boolean pendingSelect;
    private OfferListener purchaseCallback;

    /**
     * Must be called before onCreate, where the value is copied into the BuyCoinFragment; a later
     * call does not reach that fragment.
     */
    public void setPurchaseCallback(OfferListener callback) {
        this.purchaseCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // Built with the current account's id as a string, so AccountManager must already hold a
        // user at this point.
        GetXFreeCoinFragment freeFragment = GetXFreeCoinFragment.newInstance(AccountManager.getInstance(context).loadCurrentUser().userId + "");

        boolean iapCoinOffers = GetXSettingManager.getInstance(context).isIapCoinOfferEnabled();
        // The purchase tab is added first, so index 0 is purchase when iapCoinOffers is on and free
        // coins otherwise.
        if (iapCoinOffers) {
            BuyCoinFragment frag = new BuyCoinFragment();
            frag.setPurchaseCallback(purchaseCallback);
            tabFragments.add(frag);
            tabTitles.add(context.getString(R.string.tab_title_purchase_coin));
        }

        tabTitles.add(context.getString(R.string.tab_title_free_coin));
        tabFragments.add(freeFragment);
    }

    public void setSelectLastTab(boolean show) {
        selectLastTab = show;
        pendingSelect = true;
        if (isVisible()) {
            scrollToTab(selectLastTab);
        }
    }

    private void scrollToTab(boolean show) {
        if (pendingSelect && viewPager != null) {
            if (show) {
                // With two tabs the last index is 1. With only the free tab it is 0, the same as
                // the first.
                int index = tabLayout.getTabCount() - 1;
                viewPager.setCurrentItem(index, true);
            } else {
                viewPager.setCurrentItem(0, true);
            }
            pendingSelect = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollToTab(selectLastTab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin;
    }

    @Override
    protected void initViews() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        // With in-app offers off there is only one tab, so the tab strip is hidden and only the
        // free-coin page shows.
        if (tabLayout.getTabCount() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same position with a smooth scroll.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}

/*
 * Hosts two GetXBuyFollowerFragment tabs for the current account: one built from the follow offers
 * and one from the golden follow offers. onCreate loads the account and the settings manager, then
 * builds both tab fragments and their titles. initViews attaches them to the pager through a
 * FragmentPagerAdapter and links the tab strip to it. Index i in fragments and in titles always
 * describes the same tab.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.BaseProgressFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXBuyFollowerFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.utils.GetXHelper;

import java.util.ArrayList;

public class GetFollowerFragment extends BaseProgressFragment {

    ArrayList<String> titles;
    ArrayList<Fragment> fragments;
    @Bind(R.id.viewPager_gf)
    ViewPager viewPager;
    @Bind(R.id.tabLayout_gf)
    TabLayout tabLayout;

    /**
     * Handed to each tab in setupFragments. It has to be set before onCreate runs, because setting
     * it later does not reach tabs that were already built.
     */
    private OfferListener listener;
    private User user;
    private GetXSettingManager getXManager;

    public void setListener(OfferListener listener) {
        this.listener = listener;
    }


    private void initData(){
        user = AccountManager.getInstance(context).loadCurrentUser();
        getXManager = GetXSettingManager.getInstance(context);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: setupFragments reads user and getXManager, so initData has to run
        // first.
        initData();
        setupFragments();
        setupTitles();
    }


    private void setupFragments(){
        fragments = new ArrayList<>();
        GetXBuyFollowerFragment tab1 = GetXBuyFollowerFragment.newInstance(user, getXManager.getFollowOffers(), GetXHelper.load(context));
        tab1.setListener(listener);
        GetXBuyFollowerFragment tab2 = GetXBuyFollowerFragment.newInstance(user,getXManager.getGoldenFollowOffers(), GetXHelper.load(context));
        tab2.setListener(listener);
        fragments.add(tab1);
        fragments.add(tab2);
    }

    private void setupTitles(){
        titles = new ArrayList<>();
        titles.add(getString(R.string.tab_title_followers));
        titles.add(getString(R.string.tab_title_golden_followers));
    }

    private void setupViewPager(){
        // Uses the child fragment manager so that the tab fragments belong to this fragment.
        // getCount follows fragments, so titles needs at least as many entries.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    private void setupTabs(){
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initViews() {
        setupViewPager();
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gf;
    }
}

/*
 * Offers likes for one media item of the current account, and also views when the media type is 2,
 * each as its own GetXBuyLikeFragment tab. newInstance stores the media in the arguments. onCreate
 * reads it back together with the account and the settings manager, then builds the tab fragments
 * and a title list of the same length. initViews hands them to the pager and hides the tab strip
 * when there is only one tab.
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
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXBuyLikeFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferListener;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.GetXSettingManager;
import com.tornedex.getxapi.utils.GetXHelper;
import com.dorsaro.getx.forall.app.instatrack.manager.AccountManager;

import java.util.ArrayList;

public class GetLikesAndViewsFragment extends BaseProgressFragment {

    ArrayList<String> titles;
    ArrayList<Fragment> fragments;

    @Bind(R.id.viewPager_gl)
    ViewPager viewPager;
    @Bind(R.id.tabLayout_gl)
    TabLayout tabLayout;
    private User user;
    private Media media;
    private GetXSettingManager getXManager;
    /**
     * Copied into the tabs during onCreate, so it must be set before the fragment is created.
     */
    private OfferListener listener;

    public void setListener(OfferListener listener) {
        this.listener = listener;
    }

    /**
     * The media must not be null, since onCreate reads its mediaType through setupFragments and
     * setupTitles.
     */
    public static GetLikesAndViewsFragment newInstance(Media media) {
        Bundle args = new Bundle();
        args.putParcelable("GetLikesFragment_CurrentMedia", media);
        GetLikesAndViewsFragment fragment = new GetLikesAndViewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData(){
        user = AccountManager.getInstance(context).loadCurrentUser();
        getXManager = GetXSettingManager.getInstance(context);
        media = getArguments().getParcelable("GetLikesFragment_CurrentMedia");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setupFragments();
        setupTitles();
    }

    private void setupFragments(){
        fragments = new ArrayList<>();
        // The boolean tells the two tabs apart: true goes with the like offers and false with the
        // view offers.
        GetXBuyLikeFragment tab1 = GetXBuyLikeFragment.newInstance(true, media, getXManager.getLikeOffers(), GetXHelper.load(context));
        tab1.setListener(listener);
        fragments.add(tab1);
        // media type 2 gets an additional views tab
        if(media.mediaType == 2){
            GetXBuyLikeFragment tab2 = GetXBuyLikeFragment.newInstance(false, media, getXManager.getViewOffers(), GetXHelper.load(context));
            tab2.setListener(listener);
            fragments.add(tab2);
        }
    }

    private void setupTitles(){
        titles = new ArrayList<>();
        titles.add(getString(R.string.tab_title_likes));
        // Applies the same test as setupFragments, so that titles and fragments stay equal in
        // length: two of each for type 2, one otherwise.
        if(media.mediaType == 2){
            titles.add(getString(R.string.tab_title_views));
        }
    }

    private void setupViewPager(){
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
        // A single tab means only the likes page exists, so the strip is hidden. For example, any
        // media type other than 2 gives getTabCount() == 1.
        if (tabLayout.getTabCount() == 1){
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        setupViewPager();
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gl;
    }

}

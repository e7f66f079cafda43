package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Moves the advanced info pager to the tab picked. The fragment's tabs are read at click time,
 * since they are set after this listener.
 */
class TabSelectListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final AdvancedInfoFragment fragment;

    TabSelectListener(AdvancedInfoFragment fragment, ViewPager pager) {
        super(pager);
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == fragment.firstTab) {
            fragment.advanceViewPager.setCurrentItem(0);
        } else if (tab == fragment.secondTab) {
            fragment.advanceViewPager.setCurrentItem(1);
        }
    }
}

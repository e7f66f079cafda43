/*
 * Links the detail screen's tabs to its pager by identity. Selecting firstTab or secondTab jumps
 * to page 0 or 1, and any other tab does nothing.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class DetailTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final DetailActivity detailActivity;
    DetailTabListener(DetailActivity activity, ViewPager pager) { super(pager); this.detailActivity = activity; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This override does not call super, so paging is chosen here by reference equality with
        // the two stored tabs, not by tab position.
        if (tab == detailActivity.firstTab) {
            detailActivity.detailViewPager.setCurrentItem(0);
        } else if (tab == detailActivity.secondTab) {
            detailActivity.detailViewPager.setCurrentItem(1);
        }
    }

    /**
     * Empty overrides replace the base behaviour, so unselecting or reselecting a tab leaves the
     * pager alone.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }
}

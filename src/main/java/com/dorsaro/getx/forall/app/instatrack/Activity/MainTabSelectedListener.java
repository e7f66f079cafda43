/*
 * Keeps the main screen's coin count and title in step with tab changes, while the base listener
 * moves the pager.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;

class MainTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final MainActivity activity;
    MainTabSelectedListener(MainActivity activity, ViewPager viewPager) { super(viewPager); this.activity = activity; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The coin display is refreshed from the master user before the page switch on every
        // selection.
        activity.setCoinAmount(UserSession.getMasterUser().coins);
        super.onTabSelected(tab);
        if (tab.getPosition() == 0) {
            if (activity.accountHelper.getCurrentUser() != null)
                activity.setTitle(activity.accountHelper.getCurrentUser().userName);
        } else {
            // The titles list is indexed by tab position, so it needs an entry at each position
            // above 0.
            activity.setTitle(activity.titles.get(tab.getPosition()));
        }
    }
}

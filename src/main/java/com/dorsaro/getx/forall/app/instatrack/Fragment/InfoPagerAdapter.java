/*
 * Supplies the pages of a ViewPager and their tab titles. The titles are read from the owning
 * fragment's string resources.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorsaro.getx.forall.app.instatrack.R;

/**
 * The two pages of the advanced info tab: who viewed (0) and secret admirers (1).
 */
class InfoPagerAdapter extends FragmentPagerAdapter {
    final AdvancedInfoFragment fragment;

    InfoPagerAdapter(AdvancedInfoFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 gets the who-viewed page, so position 0 maps to
        // AdvanceViewFragment.
        if (position == 1) {
            return new AdvanceSecretFragment();
        }
        return new AdvanceViewFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two, and getItem and getPageTitle both branch only on position 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getString(position == 1 ? R.string.tab_title_secret_admirer : R.string.tab_title_who_view);
    }
}

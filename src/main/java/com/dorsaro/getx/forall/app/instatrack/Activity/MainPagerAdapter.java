/*
 * Serves MainActivity's fragments list as pager pages, with empty titles.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;
    MainPagerAdapter(MainActivity activity, FragmentManager fm) { super(fm); this.activity = activity; }

    @Override
    public int getCount() { return activity.fragments == null ? 0 : activity.fragments.size(); }

    @Override
    public Fragment getItem(int position) { return activity.fragments.get(position); }

    @Override
    public CharSequence getPageTitle(int position) { return ""; }

    /**
     * POSITION_NONE makes the pager rebuild every page on each data-set change, so a replaced
     * fragments list is picked up.
     */
    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }
}

/*
 * Relies wholly on the support library's ViewPagerOnTabSelectedListener, which sets the pager's
 * current item to the position of the tab that was picked.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Moves the advanced info pager to the tab picked.
 */
class TabSelectListener extends TabLayout.ViewPagerOnTabSelectedListener {

    TabSelectListener(AdvancedInfoFragment fragment, ViewPager pager) {
        super(pager);
    }
}

/*
 * Binds CoinFragment's ViewPager to coin_viewPager and its TabLayout to coin_tabLayout, and fails
 * if either is missing. unbind nulls both, which is how CoinFragment.scrollToTab tells from
 * viewPager whether the views exist.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class CoinFragment$$ViewBinder<T extends CoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.coin_viewPager, "field 'viewPager'"), R.id.coin_viewPager, "field 'viewPager'");


        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.coin_tabLayout, "field 'tabLayout'"), R.id.coin_tabLayout, "field 'tabLayout'");


    }

    @Override
    public void unbind(T target) {

        target.viewPager = null;
        target.tabLayout = null;


    }
}

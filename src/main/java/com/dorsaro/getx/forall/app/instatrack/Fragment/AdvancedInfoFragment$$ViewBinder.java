/*
 * Wires two fields of the fragment. bind finds the required views advance_tabLayout and
 * advance_viewPager in the source, failing when either is missing, and casts them into
 * advanceTabLayout and advanceViewPager. unbind clears both to null, so the fragment must not use
 * them after it.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class AdvancedInfoFragment$$ViewBinder<T extends AdvancedInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advance_tabLayout, "field 'advanceTabLayout'");
    target.advanceTabLayout = finder.castView(view, R.id.advance_tabLayout, "field 'advanceTabLayout'");
    view = finder.findRequiredView(source, R.id.advance_viewPager, "field 'advanceViewPager'");
    target.advanceViewPager = finder.castView(view, R.id.advance_viewPager, "field 'advanceViewPager'");
  }

  @Override public void unbind(T target) {
    target.advanceTabLayout = null;
    target.advanceViewPager = null;
  }
}

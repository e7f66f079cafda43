/*
 * Binds GetFollowerFragment's pager and tab strip to the views with ids viewPager_gf and
 * tabLayout_gf, casting each to its field type. bind fails if either id is missing, and unbind
 * sets both fields back to null.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class GetFollowerFragment$$ViewBinder<T extends com.dorsaro.getx.forall.app.instatrack.Fragment.GetFollowerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_gf, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager_gf, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout_gf, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout_gf, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}

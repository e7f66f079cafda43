/*
 * Binds SettingActivity's write-to-us row, suggested-apps list and logout row from the source, and
 * sets all three fields back to null on unbind.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids fails binding rather than
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.rl_writeToUs, "field 'rl_writeToUs'");
    target.rl_writeToUs = finder.castView(view, R.id.rl_writeToUs, "field 'rl_writeToUs'");
    view = finder.findRequiredView(source, R.id.recycler_suggestionApp, "field 'recycler_suggestionApp'");
    target.recycler_suggestionApp = finder.castView(view, R.id.recycler_suggestionApp, "field 'recycler_suggestionApp'");
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'll_logout'");
    target.ll_logout = finder.castView(view, R.id.ll_logout, "field 'll_logout'");
  }

  @Override public void unbind(T target) {
    target.rl_writeToUs = null;
    target.recycler_suggestionApp = null;
    target.ll_logout = null;
  }
}

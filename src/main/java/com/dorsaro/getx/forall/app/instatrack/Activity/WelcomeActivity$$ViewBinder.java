/*
 * Binds WelcomeActivity's login button and attaches a WelcomeClickListener to it; unbind clears
 * only the field reference.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, and its description names both the field and the onClick method
    // tied to this view.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn =finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new WelcomeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.loginBtn = null;
  }
}

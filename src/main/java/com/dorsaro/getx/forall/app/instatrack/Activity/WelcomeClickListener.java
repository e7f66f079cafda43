package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler. The binder is stored, but only WelcomeActivity.onClick is called.
 */
class WelcomeClickListener extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder binder;
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity$$ViewBinder paramWelcomeActivity$$ViewBinder, WelcomeActivity paramWelcomeActivity) {
        binder = paramWelcomeActivity$$ViewBinder;
        activity = paramWelcomeActivity;
    }

    public void doClick(View paramView) {
        activity.onClick();
    }
}

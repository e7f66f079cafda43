/*
 * Click binding for WelcomeActivity: DebouncingOnClickListener drops rapid repeat clicks, and each
 * click it accepts calls activity.onClick.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeClickListener extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder binder;
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.onClick();
    }
}

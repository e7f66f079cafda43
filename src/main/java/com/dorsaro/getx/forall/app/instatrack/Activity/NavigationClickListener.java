package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NavigationClickListener(BaseActivity paramBaseActivity) {
        activity = paramBaseActivity;
    }

    /**
     * Routes toolbar navigation through goBack, which subclasses can override.
     */
    public void onClick(View paramView) {
        activity.goBack();
    }
}

/*
 * Toolbar navigation handler installed by BaseActivity.setContentView; clicks go to goBack, which
 * subclasses may override.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goBack();
    }
}

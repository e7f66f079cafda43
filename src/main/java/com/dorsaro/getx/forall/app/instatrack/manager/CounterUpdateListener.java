/*
 * Writes each frame of UserSession's integer counter animation into a TextView; a null view is
 * tolerated.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class CounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView view;

    CounterUpdateListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast is valid because the animator is built with ValueAnimator.ofInt, whose animated
        // values are Integers.
        int value = (int) animation.getAnimatedValue();
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }
}

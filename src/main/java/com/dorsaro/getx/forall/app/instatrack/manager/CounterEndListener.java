/*
 * When the counter animation finishes, records its end value in UserSession.displayedCounter, so
 * the next setCounter call starts from that number.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.animation.Animator;

final class  CounterEndListener implements Animator.AnimatorListener {
    final int value;

    CounterEndListener(int value) {
        this.value = value;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        UserSession.displayedCounter = value;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

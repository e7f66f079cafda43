/*
 * Wraps MainActivity.refresh in a Runnable so the refresh can be scheduled.
 */
package com.dorsaro.getx.forall.app.instatrack.Activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;
    MainRefreshRunnable(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.refresh();
    }
}

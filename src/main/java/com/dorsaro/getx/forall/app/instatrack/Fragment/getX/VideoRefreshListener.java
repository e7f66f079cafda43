/*
 * Pull-to-refresh listener that forwards each gesture to the video fragment's updateRefreshing,
 * which starts a reload and sets the spinner.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v4.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GetXSelectVideoFragment fragment;

    VideoRefreshListener(GetXSelectVideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.updateRefreshing();
    }
}

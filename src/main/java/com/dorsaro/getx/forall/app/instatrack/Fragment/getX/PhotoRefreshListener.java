/*
 * Pull-to-refresh listener that passes each gesture to the photo fragment's updateRefreshing,
 * which starts a reload and sets the spinner from the result.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v4.widget.SwipeRefreshLayout;

class PhotoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final GetXSelectPhotoFragment fragment;

    PhotoRefreshListener(GetXSelectPhotoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.updateRefreshing();
    }
}

/*
 * Pull-to-refresh listener tied to the photo fragment that forwards each refresh gesture to its
 * updateRefreshing, which starts a reload and updates the spinner.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.support.v4.widget.SwipeRefreshLayout;

class SelectMediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final GetXSelectPhotoFragment fragment;

    SelectMediaRefreshListener(GetXSelectPhotoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.updateRefreshing();
    }
}

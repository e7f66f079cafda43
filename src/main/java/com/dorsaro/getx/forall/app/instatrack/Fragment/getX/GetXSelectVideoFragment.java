/*
 * Same feed grid as the photo picker, but only videos can be chosen: a tap on other media shows a
 * dialog, and a tap on a video opens the offer activity. The fragment shares the FeedLoader
 * singleton's list and listener set, shows a hint above the grid, pages through
 * VideoScrollListener and refreshes through VideoRefreshListener. Unlike the photo picker, a load
 * error also shows an error dialog after the indicators are cleared.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Activity.SelectPhotoActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.MediaAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.ErrorDialogs;
import com.dorsaro.getx.forall.app.instatrack.manager.FeedLoader;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

import java.util.ArrayList;

public class GetXSelectVideoFragment extends BaseProgressFragment implements MediaAdapter.OnMediaClickListener, FeedLoader.FeedListener {

    @Bind(R.id.media_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.selectMedia_recycler) RecyclerView mRecyclerSelectMedia;
    @Bind(R.id.tv_tip) TextView tv_tip;

    /**
     * Written by VideoScrollListener.onScrolled and compared with the adapter count when scrolling
     * stops.
     */
    int lastVisiblePosition;
    GridLayoutManager layoutManager;

    MediaAdapter adapter;


    private FeedLoader mediaManager;
    private ArrayList<Media> mediaList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A shared singleton, so this fragment's listener must be removed in onDestroy.
        mediaManager = FeedLoader.getInstance();
        // The adapter shares this list reference. onFeedLoaded notifies the adapter without
        // reading its argument.
        mediaList = mediaManager.getItems();
        mediaManager.addListener(this);
    }

    @Override
    protected void initViews() {
        // initViews runs after ButterKnife.bind, so tv_tip is already set here.
        tv_tip.setText(R.string.getx_select_video_hint);
        setupAdapter();
        setupRecycler();
        setupRefresh();
        updateRefreshing();
    }

    private void setupRecycler() {
        mRecyclerSelectMedia.setAdapter(adapter);
        // Three columns, as in the photo picker.
        layoutManager = new GridLayoutManager(context, 3);
        mRecyclerSelectMedia.setLayoutManager(layoutManager);

        mRecyclerSelectMedia.setOnScrollListener(new VideoScrollListener(this));

    }

    private void setupAdapter() {
        adapter = new MediaAdapter(context, mediaList);
        // The footer is enabled only while the loader reports that more pages exist.
        adapter.setLoadMoreEnabled(mediaManager.isMoreAvailable());
        adapter.setOnItemClickListener(this);
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setProgressBackgroundColor(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
    }


    final void updateRefreshing() {
        // Used both at first setup and on pull. The spinner follows refresh()'s result, so a pull
        // that starts no request stops spinning at once.
        if (mediaManager.refresh()) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    final void loadMore() {
        // Paging is skipped during a refresh. The footer shows only when a load-more request
        // actually started.
        if (!mSwipeRefreshLayout.isRefreshing() && mediaManager.loadMore()) {
            adapter.setShowLoading(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_select_media;
    }


    @Override
    public void onMediaClick(View view, int position) {

        // media type 2 marks a video
        if(mediaList.get(position).mediaType != 2){
            // A tap on anything but a video shows a dialog; a video opens its offers.
            DialogHelper.showDialog(getActivity(), "", getString(R.string.getx_not_video),"",null);
        } else {
            // Opens the same activity as the photo picker, passing the chosen video's Media item.
            SelectPhotoActivity.start(getActivity(), mediaList.get(position));
        }
    }

    @Override
    public void onFeedLoaded(ArrayList<Media> medias) {
        // Both indicators are cleared and the list is redrawn, because the shared list may have
        // changed.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setShowLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(com.prilanor.instagramPrivateApi.Module.entity.Error error) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setShowLoading(false);
        adapter.notifyDataSetChanged();
        // The error dialog comes after the redraw, so the list behind it is already in its stopped
        // state.
        ErrorDialogs.showError(getActivity(), error);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy unbinds the views, so the loader cannot call into a
        // destroyed fragment.
        mediaManager.removeListener(this);
        super.onDestroy();
    }
}

/*
 * Feed grid from which a photo is picked to open its offer screen. onCreate takes the shared
 * FeedLoader instance and its item list and registers as a listener. initViews builds the adapter
 * on that list, sets up the three-column grid with a paging scroll listener and pull-to-refresh,
 * then asks the loader to refresh. Results arrive in onFeedLoaded or onError, which stop both
 * loading indicators and redraw. The listener is removed in onDestroy.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dorsaro.getx.forall.app.instatrack.Activity.SelectPhotoActivity;
import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.PhotoAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.FeedLoader;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

import java.util.ArrayList;

public class GetXSelectPhotoFragment extends BaseProgressFragment implements PhotoAdapter.OnItemClickListener, FeedLoader.FeedListener {


    @Bind(R.id.media_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.selectMedia_recycler) RecyclerView mRecyclerSelectMedia;
    /**
     * Last visible adapter position. PhotoScrollListener writes it on every scroll and compares it
     * with the item count when scrolling stops.
     */
    int lastVisiblePosition;
    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    GridLayoutManager layoutManager;

    PhotoAdapter adapter;

    private FeedLoader mediaManager;
    private ArrayList<Media> mediaList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A singleton, so the list and listener set are shared with any other screen that uses the
        // loader.
        mediaManager = FeedLoader.getInstance();
        // The adapter gets this same list reference. onFeedLoaded only notifies the adapter and
        // never reads its argument.
        mediaList = mediaManager.getItems();
        mediaManager.addListener(this);
    }

    @Override
    protected void initViews() {
        setupAdapter();
        setupRecycler();
        setupRefresh();
        updateRefreshing();
    }

    private void setupRecycler() {
        mRecyclerSelectMedia.setAdapter(adapter);
        // Three columns per row.
        layoutManager = new GridLayoutManager(context, 3);
        mRecyclerSelectMedia.setLayoutManager(layoutManager);

        mRecyclerSelectMedia.setOnScrollListener(new PhotoScrollListener(this));

    }

    private void setupAdapter() {
        adapter = new PhotoAdapter(context, mediaList);
        // The load-more footer is enabled only while the loader reports that more pages exist.
        adapter.setShowLoadMore(mediaManager.isMoreAvailable());
        adapter.setOnItemClickListener(this);
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setProgressBackgroundColor(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new PhotoRefreshListener(this));
    }


    final void updateRefreshing() {
        // Runs at first setup and on every pull. The spinner follows refresh()'s result, so a pull
        // that does not start a request is cleared at once instead of spinning.
        if (mediaManager.refresh()) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    final void loadMore() {
        // No paging while a refresh is running. The footer spinner turns on only when loadMore()
        // reports that a request started, and the redraw makes it appear.
        if (!mSwipeRefreshLayout.isRefreshing() && mediaManager.loadMore()) {
            adapter.setLoadingMore(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getx_select_media;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mediaList directly, the same list the adapter draws from.
        Media media = mediaList.get(position);
        SelectPhotoActivity.start(getActivity(), media);
    }

    @Override
    public void onFeedLoaded(ArrayList<Media> medias) {
        // Success and error clear both indicators the same way. The whole list is redrawn because
        // the shared list may have changed.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setLoadingMore(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(com.prilanor.instagramPrivateApi.Module.entity.Error error) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setLoadingMore(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removing the listener before super.onDestroy stops the singleton loader from calling
        // into this fragment after its views are unbound.
        mediaManager.removeListener(this);
        super.onDestroy();
    }
}

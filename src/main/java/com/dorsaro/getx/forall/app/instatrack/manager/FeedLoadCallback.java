/*
 * Handles the response to a first-page feed request started by FeedLoader.refresh. On success it
 * replaces the loader's item list and paging state; on failure it only clears the loading flag. In
 * both cases the loader's listeners are told afterwards.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFeeds;

class FeedLoadCallback implements ApiRequestCallback<ResponseFeeds> {
    final FeedLoader loader;

    FeedLoadCallback(FeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(ResponseFeeds result, ApiCall apiCall) {
        onFeedsLoaded(result, apiCall);
    }

    public void onFeedsLoaded(ResponseFeeds result, ApiCall apiCall) {
        loader.loading = false;

        // Clearing first makes a refresh replace the cached list instead of appending to it.
        loader.items.clear();
        loader.items.addAll(result.items);

        loader.moreAvailable = result.moreAvailable;
        loader.nextMaxId = result.nextMaxId;

        loader.notifyFeedLoaded(result.items);
    }

    @Override
    public void onFailure(Error error, ApiCall apiCall) {
        // Clearing the flag lets refresh or loadMore run again, while the existing items and
        // paging state stay untouched.
        loader.loading = false;
        loader.notifyError(error);
    }
}

/*
 * Handles the response to a next-page request started by FeedLoader.loadMore. On success it
 * appends the page to the loader's items and moves the paging cursor; on failure it only clears
 * the loading flag. Either way, the loader's listeners are notified.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import com.prilanor.instagramPrivateApi.Handlers.ApiCall;
import com.prilanor.instagramPrivateApi.Handlers.ApiRequestCallback;
import com.prilanor.instagramPrivateApi.Module.entity.Error;
import com.prilanor.instagramPrivateApi.Module.response.ResponseFeeds;

class LoadMoreCallback implements ApiRequestCallback<ResponseFeeds> {
    final FeedLoader loader;

    LoadMoreCallback(FeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(ResponseFeeds result, ApiCall apiCall) {
        onMoreFeedsLoaded(result, apiCall);
    }

    public void onMoreFeedsLoaded(ResponseFeeds result, ApiCall apiCall) {
        loader.loading = false;

        // The list grows page by page because this appends, yet listeners still receive only this
        // page.
        loader.items.addAll(result.items);
        loader.moreAvailable = result.moreAvailable;
        loader.nextMaxId = result.nextMaxId;

        loader.notifyFeedLoaded(result.items);
    }

    @Override
    public void onFailure(Error error, ApiCall apiCall) {
        loader.loading = false;
        loader.notifyError(error);
    }
}

/*
 * Gson fills up to three renditions; each getter returns the requested one or falls back to the
 * next size.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

import com.google.gson.annotations.SerializedName;

/** The three renditions of a media's cover. A missing rendition falls back to a larger one. */
public class ImageVersions {
    @SerializedName("high") public Image high;
    @SerializedName("low") public Image low;
    @SerializedName("thumbnail") public Image thumbnail;

    public Image getHighResolutionPhoto() {
        return pick(high, low, thumbnail);
    }

    public Image getLowResolutionPhoto() {
        return pick(low, high, thumbnail);
    }

    public Image getThumbnailResolutionPhoto() {
        return pick(thumbnail, low, high);
    }

    /**
     * Never returns null: with only thumbnail present, getHighResolutionPhoto returns the
     * thumbnail, and with all three missing it returns a new Image whose url is null.
     */
    private static Image pick(Image first, Image second, Image third) {
        if (first != null) return first;
        if (second != null) return second;
        return third != null ? third : new Image();
    }
}

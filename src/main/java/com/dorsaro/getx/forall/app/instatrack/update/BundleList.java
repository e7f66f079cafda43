/*
 * Gson model for the top-level bundle list JSON, holding its bundles array, which stays null if
 * that key is absent.
 */
package com.dorsaro.getx.forall.app.instatrack.update;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleList {

    @SerializedName("bundles")
    private List<BundleInfo> bundles;

    public List<BundleInfo> getBundles() {
        return bundles;
    }

}

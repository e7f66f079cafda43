/*
 * Gson model for one entry of the bundle list: package name, download URL and integer version,
 * which BundleUpdateTask compares against installed versions.
 */
package com.dorsaro.getx.forall.app.instatrack.update;

import com.google.gson.annotations.SerializedName;

public class BundleInfo {

    @SerializedName("pkg")
    private String packageName;

    @SerializedName("url")
    private String url;

    @SerializedName("version")
    private int version;

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }
}

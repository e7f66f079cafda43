/*
 * Parcelable Gson model of the pay app. It holds the package to look for, the package used for
 * paying, whether the option is on, the display name, icon and description, and where to download
 * an install file along with its version code and md5. The fields are private and have getters
 * only, so once Gson or the Parcel constructor fills them they can't be changed through this
 * class.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The SuperBox pay app: its packages, its APK (url, versionCode, md5) and how it is shown.
 */
public class GxSuperBoxConfig implements Parcelable {
    /**
     * JSON keys that are absent leave the string fields null, the booleans false and versionCode
     * 0.
     */
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("pay_package_name")
    private String payPackageName;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("download")
    private boolean download;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;
    @SerializedName("md5")
    private String md5;

    public GxSuperBoxConfig() {
    }

    /**
     * Reads ten values in write order, with enabled and download as one byte each. Moving a field
     * in only one of the two methods shifts every later read.
     */
    protected GxSuperBoxConfig(Parcel in) {
        packageName = in.readString();
        payPackageName = in.readString();
        enabled = in.readByte() != 0;
        iconUrl = in.readString();
        appName = in.readString();
        versionCode = in.readInt();
        download = in.readByte() != 0;
        url = in.readString();
        description = in.readString();
        md5 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(payPackageName);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(appName);
        dest.writeInt(versionCode);
        dest.writeByte((byte) (download ? 1 : 0));
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(md5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxSuperBoxConfig> CREATOR = new GxSuperBoxConfigCreator();

    public String getPackageName() {
        return packageName;
    }

    public String getPayPackageName() {
        return payPackageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isDownload() {
        return download;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getMd5() {
        return md5;
    }
}

/*
 * Parcelable Gson model of one coin-earning task, with checks on its key for the rate and daily
 * cases. The completed flag can come from JSON or a parcel, but GetXHelper.load overwrites it for
 * every task it lists.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A task that earns coins. key names the app to install (its package name) or "rate" / "daily";
 * url opens it. completed is set by GetXHelper from TaskChecker when a list is built.
 */
public class GxTask extends BaseModel implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("key")
    public String key;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("reward")
    public int reward;
    /**
     * Recomputed by GetXHelper.load from TaskChecker each time the list is built, replacing the
     * value from JSON.
     */
    @SerializedName("completed")
    public boolean completed;

    public GxTask() {
    }

    /**
     * Reads in write order: six strings, reward as an int, and completed as one trailing byte.
     */
    protected GxTask(Parcel in) {
        id = in.readString();
        key = in.readString();
        url = in.readString();
        title = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        reward = in.readInt();
        completed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeInt(reward);
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxTask> CREATOR = new GxTaskCreator();

    /**
     * Both checks compare the key exactly and are false for a null key. A key holding an app
     * package name matches neither.
     */
    public boolean isRateTask() {
        return TextUtils.equals(key, "rate");
    }

    public boolean isDailyTask() {
        return TextUtils.equals(key, "daily");
    }

    public boolean isCompleted() {
        return completed;
    }
}

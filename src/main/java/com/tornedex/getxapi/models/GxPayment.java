/*
 * Parcelable Gson model of one payment option. Its type and enabled values can only be read
 * through getters, because only Gson or the Parcel constructor ever sets them.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One way to pay: type "TYPE_SUPER_BOX" (the SuperBox pay app) or "TYPE_SELF_IAP" (in-app billing).
 */
public class GxPayment implements Parcelable {
    @SerializedName("type")
    private String type;
    @SerializedName("enabled")
    private boolean enabled;

    public GxPayment() {
    }

    /**
     * Mirrors writeToParcel: the type string first, then enabled as one byte, where any nonzero
     * byte reads as true.
     */
    protected GxPayment(Parcel in) {
        type = in.readString();
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxPayment> CREATOR = new GxPaymentCreator();

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

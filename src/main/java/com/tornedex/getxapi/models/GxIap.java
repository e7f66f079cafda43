/*
 * A Gson-mapped store product id and price text, also parcelable so it can move between Android
 * components. CREATOR rebuilds it through GxIapCreator.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The in-app product behind an offer: store product id and its price text.
 */
public class GxIap implements Parcelable {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("price")
    public String price;

    public GxIap() {
    }

    /**
     * Reads in the order writeToParcel writes, productId then price. Changing one order without
     * the other swaps the two values.
     */
    protected GxIap(Parcel in) {
        productId = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxIap> CREATOR = new GxIapCreator();
}

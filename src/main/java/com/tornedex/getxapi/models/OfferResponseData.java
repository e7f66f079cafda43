/*
 * Response carrying a user and receipt data. Gson fills it from JSON, and it can also pass through
 * a Parcel. writeToParcel writes user and then receiptData, and the Parcel constructor reads them
 * back in that same order. CREATOR hands Parcel reads to OfferResponseDataCreator, which calls the
 * protected constructor.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferResponseData extends BaseResponse implements Parcelable {
    @SerializedName("user_info")
    public GxUser user;
    @SerializedName("receipt_data")
    public ReceiptData receiptData;

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, or the values are
        // read back into the wrong fields.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.receiptData, flags);
    }

    /**
     * No-argument constructor for Gson and for plain construction.
     */
    public OfferResponseData() {
    }

    protected OfferResponseData(Parcel in) {
        // Each read uses the loader of the expected class so the nested Parcelable can be rebuilt.
        this.user = in.readParcelable(GxUser.class.getClassLoader());
        this.receiptData = in.readParcelable(ReceiptData.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the type.
     */
    public static final Parcelable.Creator<OfferResponseData> CREATOR = new OfferResponseDataCreator();
}

/*
 * Parcelable Gson model of a single receipt id, whose toString gives it back as a one-key JSON
 * object.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The receipt the server hands back for a bought offer.
 */
public class ReceiptData implements Parcelable {
    @SerializedName("receipt_id")
    public String receiptId;

    public ReceiptData() {
    }

    protected ReceiptData(Parcel in) {
        receiptId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReceiptData> CREATOR = new ReceiptDataCreator();

    /**
     * Built by string concatenation. A null receiptId therefore gives {"receipt_id":"null"}.
     */
    @Override
    public String toString() {
        return "{\"receipt_id\":\"" + receiptId + "\"}";
    }
}

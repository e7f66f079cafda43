/*
 * Plain parcelable holder for four receipt strings: order id, card number, time and status. These
 * fields carry no serialization annotations and are filled by hand.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment receipt, parsed from the store's purchase data or a pay app's result. time is epoch
 * milliseconds as text; status "0" means paid.
 */
public class GxReceipt implements Parcelable {
    public String orderId;
    public String cardNumber;
    public String time;
    public String status;

    public GxReceipt() {
    }

    /**
     * All four values are strings read in write order, so a null field comes back as null after
     * the round trip.
     */
    protected GxReceipt(Parcel in) {
        orderId = in.readString();
        cardNumber = in.readString();
        time = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(cardNumber);
        dest.writeString(time);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxReceipt> CREATOR = new GxReceiptCreator();
}

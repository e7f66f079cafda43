package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for ReceiptData written against the raw interface. The overrides return Object and
 * forward to the typed helpers below.
 */
final class ReceiptDataCreator implements android.os.Parcelable.Creator {
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return readReceipt(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public Object[] newArray(int size) {
        return createReceiptArray(size);
    }

    /**
     * Relies on the ReceiptData Parcel constructor reading fields in the same order ReceiptData
     * writes them.
     */
    public ReceiptData readReceipt(Parcel source) {
        return new ReceiptData(source);
    }

    public ReceiptData[] createReceiptArray(int size) {
        return new ReceiptData[size];
    }
}

package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxReceipt written against the raw interface. The overrides forward to typed helpers
 * that return GxReceipt without a cast.
 */
final class GxReceiptCreator implements Parcelable.Creator {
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
        return readGxReceipt(source);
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
        return createGxReceiptArray(size);
    }

    /**
     * Relies on the GxReceipt Parcel constructor reading in the same order GxReceipt writes.
     */
    public GxReceipt readGxReceipt(Parcel source) {
        return new GxReceipt(source);
    }

    public GxReceipt[] createGxReceiptArray(int size) {
        return new GxReceipt[size];
    }
}

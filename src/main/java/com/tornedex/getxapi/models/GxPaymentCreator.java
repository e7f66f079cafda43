package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxPayment written against the raw interface. The overrides forward to typed helpers
 * that return GxPayment directly.
 */
final class GxPaymentCreator implements android.os.Parcelable.Creator {
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return readGxPayment(source);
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
        return createGxPaymentArray(size);
    }

    /**
     * Relies on the GxPayment Parcel constructor reading in the same order GxPayment writes.
     */
    public GxPayment readGxPayment(Parcel source) {
        return new GxPayment(source);
    }

    public GxPayment[] createGxPaymentArray(int size) {
        return new GxPayment[size];
    }
}

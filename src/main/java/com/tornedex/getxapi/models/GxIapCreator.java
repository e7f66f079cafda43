package com.tornedex.getxapi.models;

import android.os.Parcel;

/**
 * Creator for GxIap written against the raw interface. The Object-returning overrides forward to
 * typed helpers, so callers get GxIap without a cast.
 */
final class GxIapCreator implements android.os.Parcelable.Creator {
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return readGxIap(source);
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
        return createGxIapArray(size);
    }

    /**
     * Relies on the GxIap Parcel constructor reading fields in the same order GxIap writes them.
     */
    public GxIap readGxIap(Parcel source) {
        return new GxIap(source);
    }

    public GxIap[] createGxIapArray(int size) {
        return new GxIap[size];
    }

}

package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxUser written against the raw interface. The overrides forward to typed helpers
 * that return GxUser directly.
 */
final class GxUserCreator implements android.os.Parcelable.Creator {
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
        return readGxUser(source);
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
        return createGxUserArray(size);
    }

    /**
     * Relies on the GxUser Parcel constructor reading in the same order GxUser writes.
     */
    public GxUser readGxUser(Parcel source) {
        return new GxUser(source);
    }

    public GxUser[] createGxUserArray(int size) {
        return new GxUser[size];
    }

}

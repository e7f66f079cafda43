package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxTask written against the raw interface. The overrides forward to typed helpers
 * that return GxTask directly.
 */
final class GxTaskCreator implements android.os.Parcelable.Creator {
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
        return readGxTask(source);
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
        return createGxTaskArray(size);
    }

    /**
     * Relies on the GxTask Parcel constructor reading in the same order GxTask writes.
     */
    public GxTask readGxTask(Parcel source) {
        return new GxTask(source);
    }

    public GxTask[] createGxTaskArray(int size) {
        return new GxTask[size];
    }

}

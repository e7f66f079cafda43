package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxSuperBoxConfig written against the raw interface. The overrides forward to typed
 * helpers, so callers avoid casting from Object.
 */
final class GxSuperBoxConfigCreator implements android.os.Parcelable.Creator {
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
        return readGxSuperBoxConfig(source);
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
        return createGxSuperBoxConfigArray(size);
    }

    /**
     * Relies on the GxSuperBoxConfig Parcel constructor reading in the same order it writes.
     */
    public GxSuperBoxConfig readGxSuperBoxConfig(Parcel source) {
        return new GxSuperBoxConfig(source);
    }

    public GxSuperBoxConfig[] createGxSuperBoxConfigArray(int size) {
        return new GxSuperBoxConfig[size];
    }
}

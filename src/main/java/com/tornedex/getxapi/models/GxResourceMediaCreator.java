package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxResourceMedia written against the raw interface. The overrides forward to typed
 * helpers, so callers avoid casting from Object.
 */
final class GxResourceMediaCreator implements android.os.Parcelable.Creator {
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
        return readGxResourceMedia(source);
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
        return createGxResourceMediaArray(size);
    }

    /**
     * Relies on the GxResourceMedia Parcel constructor reading in the same order it writes.
     */
    public GxResourceMedia readGxResourceMedia(Parcel source) {
        return new GxResourceMedia(source);
    }

    public GxResourceMedia[] createGxResourceMediaArray(int size) {
        return new GxResourceMedia[size];
    }

}

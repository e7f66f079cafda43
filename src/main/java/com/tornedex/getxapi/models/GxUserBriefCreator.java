package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxUserBrief written against the raw interface. The overrides forward to typed
 * helpers, so callers avoid casting from Object.
 */
final class GxUserBriefCreator implements android.os.Parcelable.Creator {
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
        return readGxUserBrief(source);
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
        return createGxUserBriefArray(size);
    }

    /**
     * Relies on the GxUserBrief Parcel constructor reading in the same order GxUserBrief writes.
     */
    public GxUserBrief readGxUserBrief(Parcel source) {
        return new GxUserBrief(source);
    }

    public GxUserBrief[] createGxUserBriefArray(int size) {
        return new GxUserBrief[size];
    }

}

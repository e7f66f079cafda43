package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxUserCredential written against the raw interface. The overrides forward to typed
 * helpers, so callers avoid casting from Object.
 */
final class GxUserCredentialCreator implements Parcelable.Creator {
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
        return readGxUserCredential(source);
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
        return createGxUserCredentialArray(size);
    }

    /**
     * Relies on the GxUserCredential Parcel constructor reading in the same order it writes.
     */
    public GxUserCredential readGxUserCredential(Parcel source) {
        return new GxUserCredential(source);
    }

    public GxUserCredential[] createGxUserCredentialArray(int size) {
        return new GxUserCredential[size];
    }

}

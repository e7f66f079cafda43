package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GxOffer written against the raw interface. The overrides forward to typed helpers
 * that return GxOffer directly.
 */
final class GxOfferCreator implements Parcelable.Creator {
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
        return readGxOffer(source);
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
        return createGxOfferArray(size);
    }

    /**
     * Relies on the GxOffer Parcel constructor reading fields in the same order GxOffer writes
     * them.
     */
    public GxOffer readGxOffer(Parcel source) {
        return new GxOffer(source);
    }

    public GxOffer[] createGxOfferArray(int size) {
        return new GxOffer[size];
    }

}

package com.tornedex.getxapi.models;

import android.os.Parcel;

/**
 * Creator for OfferResponseData written against the raw interface. The overrides forward to typed
 * helpers that return OfferResponseData directly.
 */
final class OfferResponseDataCreator implements android.os.Parcelable.Creator {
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
        return readOfferResponseData(source);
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
        return createOfferResponseDataArray(size);
    }

    /**
     * The constructor reads user and then receiptData, matching the order of writeToParcel. Each
     * entry of the array from newArray starts as null.
     */
    public OfferResponseData readOfferResponseData(Parcel source) {
        return new OfferResponseData(source);
    }

    public OfferResponseData[] createOfferResponseDataArray(int size) {
        return new OfferResponseData[size];
    }

}

/*
 * A user resource that adds no fields, so its parcel is exactly the eight shared strings written
 * by writeResource and read back by super(in).
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GxResourceUser extends GxResource implements Parcelable {

    public GxResourceUser() {
    }

    protected GxResourceUser(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeResource(dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxResourceUser> CREATOR = new GxResourceUserCreator();
}

/*
 * Parcelable holder of two id and name pairs, union and user, that a request carries to say whom
 * it acts for. All four are plain strings set by hand.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who a GetX request acts for: unionId/unionName the first (app) account, userId/username the
 * account of the last login.
 */
public class GxUserCredential implements Parcelable {
    public String unionId;
    public String unionName;
    public String userId;
    public String username;

    public GxUserCredential() {
    }

    /**
     * Reads the union pair before the user pair, the same order writeToParcel uses. Changing the
     * order on only one side would swap the two identities after a round trip.
     */
    protected GxUserCredential(Parcel in) {
        unionId = in.readString();
        unionName = in.readString();
        userId = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unionId);
        dest.writeString(unionName);
        dest.writeString(userId);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxUserCredential> CREATOR = new GxUserCredentialCreator();
}

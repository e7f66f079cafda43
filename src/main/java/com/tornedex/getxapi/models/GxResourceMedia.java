/*
 * A resource with a media id and type. Its parcel holds the eight shared strings followed by
 * mediaId and mediaType.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GxResourceMedia extends GxResource implements Parcelable {
    public String mediaId;
    public int mediaType;

    public GxResourceMedia() {
    }

    protected GxResourceMedia(Parcel in) {
        super(in);
        mediaId = in.readString();
        mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The shared fields go first to match super(in), which reads them before mediaId and
        // mediaType.
        writeResource(dest);
        dest.writeString(mediaId);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxResourceMedia> CREATOR = new GxResourceMediaCreator();
}

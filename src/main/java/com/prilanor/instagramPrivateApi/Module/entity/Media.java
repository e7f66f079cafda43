/*
 * A post that Gson fills from a feed item and that can travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order; the user and each image rendition are preceded by a 1/0 presence flag so nulls
 * survive the trip. After unparceling, imageVersions is always set, though the renditions inside
 * it may be null.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A post. mediaType: 1 photo, 2 video, 8 carousel. */
public class Media implements Parcelable {
    @SerializedName("id") public String identifier;
    @SerializedName("media_type") public int mediaType;
    @SerializedName("like_count") public int likeCount;
    @SerializedName("view_count") public int viewCount;
    @SerializedName("comment_count") public int commentCount;
    @SerializedName("user") public User user;
    @SerializedName("image_versions") public ImageVersions imageVersions;

    public Media() {
    }

    /**
     * Creates and keeps an empty ImageVersions on first use, so callers can chain calls without a
     * null check, but the call does change this object.
     */
    public ImageVersions getCoverImage() {
        if (imageVersions == null) imageVersions = new ImageVersions();
        return imageVersions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeInt(mediaType);
        dest.writeInt(likeCount);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        // Presence flag read back at the matching readInt in the constructor; a null user writes 0
        // and nothing else.
        dest.writeInt(user == null ? 0 : 1);
        // Only these eight user fields cross the parcel, in this order; adding a field to User
        // means adding it here and in the constructor at the same position.
        if (user != null) {
            dest.writeLong(user.userId);
            dest.writeString(user.userName);
            dest.writeString(user.fullName);
            dest.writeString(user.profileUrl);
            dest.writeInt(user.isPrivate ? 1 : 0);
            dest.writeInt(user.followerCount);
            dest.writeInt(user.followingCount);
            dest.writeInt(user.mediaCount);
        }
        // Uses getCoverImage, so writing also leaves this object with a non-null imageVersions.
        ImageVersions cover = getCoverImage();
        writeImage(dest, cover.high);
        writeImage(dest, cover.low);
        writeImage(dest, cover.thumbnail);
    }

    protected Media(Parcel in) {
        identifier = in.readString();
        mediaType = in.readInt();
        likeCount = in.readInt();
        viewCount = in.readInt();
        commentCount = in.readInt();
        if (in.readInt() == 1) {
            user = new User();
            user.userId = in.readLong();
            user.userName = in.readString();
            user.fullName = in.readString();
            user.profileUrl = in.readString();
            user.isPrivate = in.readInt() == 1;
            user.followerCount = in.readInt();
            user.followingCount = in.readInt();
            user.mediaCount = in.readInt();
        }
        // Always created, even when every rendition was absent, which matches getCoverImage never
        // returning null.
        imageVersions = new ImageVersions();
        imageVersions.high = readImage(in);
        imageVersions.low = readImage(in);
        imageVersions.thumbnail = readImage(in);
    }

    /**
     * Writes 0 for a missing image, or 1 followed by the url; readImage consumes exactly the same
     * shape.
     */
    private static void writeImage(Parcel dest, Image image) {
        dest.writeInt(image == null ? 0 : 1);
        if (image != null) {
            dest.writeString(image.url);
        }
    }

    private static Image readImage(Parcel in) {
        if (in.readInt() == 0) return null;
        Image image = new Image();
        image.url = in.readString();
        return image;
    }

    /**
     * Required by Parcelable so Android can rebuild Media objects and arrays from a parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}

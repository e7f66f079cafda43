/*
 * Parcelable Gson model of the account balance, with three unlock flags that refresh() derives
 * from points. Only coins, credits, points and limited are parcelled, and the Parcel constructor
 * calls refresh() to rebuild the flags. After Gson fills points, a caller must run refresh() for
 * the flags to follow it.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The GetX account: coin balance, credits, and points = the highest who-viewed / secret-admirer
 * rank unlocked (0, 10, 20, 200 = all), from which refresh() sets the unlock flags.
 */
public class GxUser extends BaseModel implements Parcelable {
    @SerializedName("coins")
    public int coins;
    @SerializedName("credits")
    public int credits;
    @SerializedName("points")
    public int points;
    @SerializedName("limited")
    public boolean limited;
    public boolean allUnlocked;
    public boolean top10Unlocked;
    public boolean top20Unlocked;

    public GxUser() {
    }

    /**
     * refresh() runs only after points is read, because the flags are derived from it.
     */
    protected GxUser(Parcel in) {
        coins = in.readInt();
        credits = in.readInt();
        points = in.readInt();
        limited = in.readByte() != 0;
        refresh();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coins);
        dest.writeInt(credits);
        dest.writeInt(points);
        dest.writeByte((byte) (limited ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxUser> CREATOR = new GxUserCreator();

    /**
     * The thresholds add up. Points 15 sets only top10, points 20 sets top10 and top20, and points
     * 200 sets all three.
     */
    public void refresh() {
        top10Unlocked = points >= 10;
        top20Unlocked = points >= 20;
        allUnlocked = points >= 200;
    }
}

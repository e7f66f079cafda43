/*
 * Maps the terse view_pocket JSON keys (random, bg, minp, maxp, parau, pull, send) to fields with
 * longer names. Absent keys leave the booleans false and the ints 0.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

public class GxViewPocket extends BaseModel {
    @SerializedName("random")
    public boolean random;
    @SerializedName("bg")
    public boolean background;
    /**
     * Both are 0 when absent, and nothing here checks that minPoints is at most maxPoints.
     */
    @SerializedName("minp")
    public int minPoints;
    @SerializedName("maxp")
    public int maxPoints;
    @SerializedName("parau")
    public int paraCount;
    @SerializedName("pull")
    public int pullCount;
    @SerializedName("send")
    public int sendCount;

    @Override
    public String toString() {
        // The labels are the JSON key names, except isRandom and isBg.
        return "GxViewPocket{" +
                "isRandom=" + random +
                ", isBg=" + background +
                ", minp=" + minPoints +
                ", maxp=" + maxPoints +
                ", parau=" + paraCount +
                ", pull=" + pullCount +
                ", send=" + sendCount +
                '}';
    }
}

/*
 * One entry of a free coin panel. name picks the entry kind, tag marks a badge, and reward is an
 * int amount that is 0 when the key is absent. Each predicate is an exact, case-sensitive
 * TextUtils.equals check, so a null or differently cased value makes all of them false.
 */
package com.tornedex.getxapi.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GxFreeCoinPanel extends BaseModel {
    @SerializedName("name")
    public String name;
    @SerializedName("tag")
    public String tag;
    @SerializedName("reward")
    public int reward;

    @Override
    public String toString() {
        return "GxFreeCoinPanel{" +
                "name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                ", reward=" + reward +
                '}';
    }

    /**
     * Only the lowercase tags new and hot match; a value such as New matches neither.
     */
    public boolean isNew() {
        return TextUtils.equals(tag, "new");
    }

    public boolean isHot() {
        return TextUtils.equals(tag, "hot");
    }

    /**
     * The expected names mix styles, camelCase for rateUs and selfOfferWall and all lowercase for
     * nativex and adcolony, so server values must match exactly.
     */
    public boolean isRateUs() {
        return TextUtils.equals(name, "rateUs");
    }

    public boolean isSpin() {
        return TextUtils.equals(name, "spin");
    }

    public boolean isSelfOfferWall() {
        return TextUtils.equals(name, "selfOfferWall");
    }

    public boolean isSupersonic() {
        return TextUtils.equals(name, "supersonic");
    }

    public boolean isFyber() {
        return TextUtils.equals(name, "fyber");
    }

    public boolean isTapjoy() {
        return TextUtils.equals(name, "tapjoy");
    }

    public boolean isNativeX() {
        return TextUtils.equals(name, "nativex");
    }

    public boolean isAdColony() {
        return TextUtils.equals(name, "adcolony");
    }
}

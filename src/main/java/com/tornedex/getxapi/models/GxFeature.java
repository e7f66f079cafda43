/*
 * A remotely toggled feature: an enabled flag, a delay, event triggers with counts, and a function
 * string that the is* helpers test.
 */
package com.tornedex.getxapi.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GxFeature extends BaseModel {
    @SerializedName("function")
    public String function;
    @SerializedName("is_enabled")
    public boolean isEnabled;
    @SerializedName("delay")
    public int delay;
    /**
     * The JSON key is the singular event, even though it maps to a list.
     */
    @SerializedName("event")
    public List<GxFeatureEvent> events;

    public static class GxFeatureEvent {
        @SerializedName("count")
        public int count;
        @SerializedName("eventName")
        public String eventName;
    }

    /**
     * TextUtils.equals is case-sensitive and returns false when function is null, so all three
     * helpers return false then.
     */
    public boolean isRateUs() {
        return TextUtils.equals(function, "rate_us");
    }

    public boolean isGetX() {
        return TextUtils.equals(function, "getX");
    }

    /**
     * Leaves out the events list.
     */
    @Override
    public String toString() {
        return "GxFeature{" +
                "function='" + function + '\'' +
                ", isEnabled=" + isEnabled +
                ", delay=" + delay +
                '}';
    }

    public boolean isSuperBox() {
        return TextUtils.equals(function, "super_box");
    }
}

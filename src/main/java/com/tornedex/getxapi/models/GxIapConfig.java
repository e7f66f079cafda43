/*
 * Gson model of a settings entry that holds one switch with an enabled flag and an untyped value.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "iap_config" settings entry. With iapSwitch enabled and a false value, purchases use the
 * native in-app billing even where SuperBox is on.
 */
public class GxIapConfig extends BaseModel {
    @SerializedName("iap_switch")
    public Switch iapSwitch;

    public static class Switch {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("value")
        public Object value;
    }
}

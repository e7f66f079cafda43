/*
 * Carries the ad network identifiers from the settings ads section, with each public field filled
 * by Gson from its snake_case key. Absent keys leave the matching field null.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

public class GxAds extends BaseModel {
    @SerializedName("supersonic_app_key")
    public String supersonicAppKey;
    @SerializedName("fyber_app_id")
    public String fyberAppId;
    @SerializedName("fyber_security_token")
    public String fyberSecurityToken;
    @SerializedName("nativex_app_id")
    public String nativeXAppId;
    @SerializedName("tapjoy_sdk_key")
    public String tapjoySdkKey;
    @SerializedName("tapjoy_ad_placement")
    public String tapjoyAdPlacement;
    @SerializedName("adcolony_app_id")
    public String adColonyAppId;
    @SerializedName("adcolony_zone_id")
    public String adColonyZoneId;

    @Override
    public String toString() {
        // Prints all eight fields; some labels, such as tapjoySDKKey and tapjoyADPlacement, are
        // capitalised differently from the field names.
        return "GxAds{" +
                "supersonicAppKey='" + supersonicAppKey + '\'' +
                ", fyberAppId='" + fyberAppId + '\'' +
                ", fyberSecurityToken='" + fyberSecurityToken + '\'' +
                ", nativeXAppId='" + nativeXAppId + '\'' +
                ", tapjoySDKKey='" + tapjoySdkKey + '\'' +
                ", tapjoyADPlacement='" + tapjoyAdPlacement + '\'' +
                ", adColonyAppId='" + adColonyAppId + '\'' +
                ", adColonyZoneId='" + adColonyZoneId + '\'' +
                '}';
    }
}

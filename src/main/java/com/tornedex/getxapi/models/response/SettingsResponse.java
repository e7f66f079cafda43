/*
 * Envelope whose data is the GxSetting object; it adds nothing to ApiResponse.
 */
package com.tornedex.getxapi.models.response;

import com.tornedex.getxapi.models.GxSetting;

public class SettingsResponse extends ApiResponse<GxSetting> {
}

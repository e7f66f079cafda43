/*
 * Holds the official account id and name from the config_login settings section.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

public class GxLoginConfig extends BaseModel {
	@SerializedName("official_account_id")
	public String officialAccountId;
	@SerializedName("official_account_name")
	public String officialAccountName;

}

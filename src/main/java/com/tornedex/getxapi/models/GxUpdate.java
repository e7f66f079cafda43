/*
 * One update notice from the settings updates array, holding the notice text, a download URL, a
 * version name and code, dismiss and direct-download flags, a location type and a package name.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

public class GxUpdate extends BaseModel {
	@SerializedName("updateInfo")
    public String updateInfo;
	@SerializedName("updateUrl")
    public String updateUrl;
	@SerializedName("newVersionName")
    public String newVersionName;
	/**
	 * 0 when the key is absent.
	 */
	@SerializedName("newVersionCode")
    public int newVersionCode;
	/**
	 * Read from is_could_dismiss and false when that key is absent.
	 */
	@SerializedName("is_could_dismiss")
	public boolean couldDismiss;
	@SerializedName("directlyDownload")
	public boolean directlyDownload;
	@SerializedName("location_type")
	public String locationType;
	@SerializedName("app_package_name") 
	public String appPackageName;

	/**
	 * Prints couldDismiss under the label isCouldDismiss.
	 */
	@Override
	public String toString() {
		return "GxUpdate{" +
				"updateInfo='" + updateInfo + '\'' +
				", updateUrl='" + updateUrl + '\'' +
				", newVersionName='" + newVersionName + '\'' +
				", newVersionCode=" + newVersionCode +
				", isCouldDismiss=" + couldDismiss +
				", directlyDownload=" + directlyDownload +
				", locationType='" + locationType + '\'' +
				", appPackageName='" + appPackageName + '\'' +
				'}';
	}
}

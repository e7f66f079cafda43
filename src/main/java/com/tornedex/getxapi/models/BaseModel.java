/*
 * Empty base class; GxError.gxModel and the settings section models such as GxAds and GxSetting
 * share it as a type.
 */
package com.tornedex.getxapi.models;

public class BaseModel {
}

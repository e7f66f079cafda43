/*
 * Shared string fields of every request body, all null until set. Subclasses add the fields of one
 * particular call.
 */
package com.tornedex.getxapi.models.request;

/**
 * Fields every POST body carries; GetxClient fills them.
 */
public class BaseRequest {
    public String sourcePlatform;
    public String platform;
    public String appVersion;
    public String systemVersion;
    public String deviceModel;
    public String lang;
    public String timestamp;
    public String requestId;
}

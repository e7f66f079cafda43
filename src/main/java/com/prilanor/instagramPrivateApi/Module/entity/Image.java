/*
 * One rendition's url, filled by Gson or by Media's parcel reading; url may be null.
 */
package com.prilanor.instagramPrivateApi.Module.entity;

public class Image {
    public String url;
}

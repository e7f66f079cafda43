/*
 * Empty model for the settings feedback section; it declares no fields.
 */
package com.tornedex.getxapi.models;

public class GxFeedback extends BaseModel {
}

/*
 * Empty model for the settings rewards section; it declares no fields.
 */
package com.tornedex.getxapi.models;

public class GxRewards {
}

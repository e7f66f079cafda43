package com.tornedex.getxapi.network;

/**
 * Abstract base for objects passed back to callbacks as the request target; it carries a private
 * label string.
 */
public abstract class ResultBase
{
	private String label = "";
}

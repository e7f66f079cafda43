/*
 * Produces a random version-4 UUID string in uppercase, using US locale rules.
 */
package com.tornedex.getxapi;

import java.util.Locale;
import java.util.UUID;

public class IdGenerator
{
	public static String generateUuid()
	{
		UUID uuid = UUID.randomUUID();
		return uuid.toString().toUpperCase(Locale.US);
	}
}

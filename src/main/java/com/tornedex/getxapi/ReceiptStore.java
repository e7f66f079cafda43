/*
 * Keeps the most recent receipt in memory and writes its string form to a private preference file,
 * keyed by its receiptId.
 */
package com.tornedex.getxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornedex.getxapi.models.ReceiptData;

public class ReceiptStore
{
	private static ReceiptData currentReceipt;

	private static SharedPreferences prefs;

	/**
	 * Must run before saveReceipt, which uses prefs without a null check.
	 */
	public static void init(Context context)
	{
		prefs = context.getSharedPreferences("ORDER_HISTORY_SPNAME", Context.MODE_PRIVATE);
	}

	public static void saveReceipt(ReceiptData data)
	{
		currentReceipt = data;
		prefs.edit().putString(currentReceipt.receiptId, data.toString()).apply();
	}
}

/*
 * Stand-in for the ad reporting SDK (com.ads.report.AdManager, not obtainable here):
 * nothing is reported; each call is written to the log.
 */
package com.ads.report;

import android.util.Log;

public class AdManager {

	private static final String TAG = "AdManager";

	public static void sendTypeOne(String value) {
		Log.i(TAG, "sendTypeOne " + value);
	}

	public static void sendTypeTwo(String value) {
		Log.i(TAG, "sendTypeTwo " + value);
	}
}

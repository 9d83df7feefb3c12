/*
 * Stand-in for the WiFi master key open SDK: page statistics, only logged.
 */
package com.wifi.openapi.data;

import android.util.Log;

public class WKData {

	private WKData() {
	}

	public static void onPageStart(String page) {
		Log.d("wifi-standin", "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d("wifi-standin", "page end " + page);
	}
}

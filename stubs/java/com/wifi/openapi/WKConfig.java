/*
 * Stand-in for the WiFi master key open SDK: keeps the app id, keys and channel given at start.
 */
package com.wifi.openapi;

import android.app.Application;
import android.util.Log;

public class WKConfig {

	private static String appId;
	private static String channel;

	private WKConfig() {
	}

	public static void init(Application application, String appId, String aesKey, String aesIv, String md5Key,
			String channel) {
		WKConfig.appId = appId;
		WKConfig.channel = channel;
		Log.d("wifi-standin", "WKConfig.init appId=" + appId + " channel=" + channel);
	}
}

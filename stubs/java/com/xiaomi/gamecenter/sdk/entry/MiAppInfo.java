/*
 * Stand-in for Xiaomi's game SDK: the game's app id, key and orientation.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	String appId;
	String appKey;
	ScreenOrientation orientation;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(ScreenOrientation orientation) {
		this.orientation = orientation;
	}
}

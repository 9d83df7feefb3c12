/*
 * Stand-in for the Yeshen (bignox) SDK: the app id and key given to init.
 */
package com.bignox.sdk.export.entity;

public class KSAppEntity {

	private String appId;
	private String appKey;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}

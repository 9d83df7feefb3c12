/*
 * Stand-in for the Youtuan platform SDK: the signed-in account.
 */
package com.youtuan.platform.open;

public class YTLogin {

	private final String openId;

	public YTLogin(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}
}

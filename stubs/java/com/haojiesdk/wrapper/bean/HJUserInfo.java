/*
 * Stand-in for the Times (haojie) wrapper SDK: the signed-in user.
 */
package com.haojiesdk.wrapper.bean;

public class HJUserInfo {
	private final String userId;
	private final String token;

	public HJUserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}

/*
 * Stand-in for the TuanZi game SDK: the signed-in user.
 */
package com.tuanzi.game;

public class TZUser {

	private final String userId;
	private final String token;

	public TZUser(String userId, String token) {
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

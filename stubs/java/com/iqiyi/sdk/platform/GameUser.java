/*
 * Stand-in for the iQiyi game SDK: the signed-in user, with its uid and the sign (token) that the
 * game's server checks.
 */
package com.iqiyi.sdk.platform;

public class GameUser {

	public String uid;
	public String sign;

	public GameUser(String uid, String sign) {
		this.uid = uid;
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "GameUser{uid=" + uid + ", sign=" + sign + "}";
	}
}

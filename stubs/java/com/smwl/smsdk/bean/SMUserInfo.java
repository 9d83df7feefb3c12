/*
 * Stand-in for the X7 (smwl) game SDK: the signed-in user.
 */
package com.smwl.smsdk.bean;

public class SMUserInfo {
	private final String guid;
	private final String tokenkey;

	public SMUserInfo(String guid, String tokenkey) {
		this.guid = guid;
		this.tokenkey = tokenkey;
	}

	public String getTokenkey() {
		return tokenkey;
	}

	@Override
	public String toString() {
		return "SMUserInfo{guid=" + guid + "}";
	}
}

/*
 * Stand-in for Coolpad's account SDK: why a sign-in failed.
 */
package com.coolcloud.uac.android.api;

public class ErrInfo {
	private final String message;

	public ErrInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "ErrInfo{" + message + "}";
	}
}

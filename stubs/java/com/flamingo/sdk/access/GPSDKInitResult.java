/*
 * Stand-in for the Guopan (flamingo) SDK: init result; mInitErrCode 0 is success.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;

	GPSDKInitResult(int code) {
		mInitErrCode = code;
	}
}

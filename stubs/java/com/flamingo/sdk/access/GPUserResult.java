/*
 * Stand-in for the Guopan (flamingo) SDK: login result; mErrCode 0 is success, 1 failure or cancel.
 */
package com.flamingo.sdk.access;

public class GPUserResult {
	public int mErrCode;
	public String mExt;

	GPUserResult(int code, String ext) {
		mErrCode = code;
		mExt = ext;
	}
}

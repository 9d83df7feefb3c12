/*
 * Stand-in for the Guopan (flamingo) SDK: purchase result; mErrCode 0 is paid, 2 is not paid.
 */
package com.flamingo.sdk.access;

public class GPPayResult {
	public int mErrCode;
	String mMessage;

	GPPayResult(int code, String message) {
		mErrCode = code;
		mMessage = message;
	}

	@Override
	public String toString() {
		return "GPPayResult{code=" + mErrCode + ", message=" + mMessage + "}";
	}
}

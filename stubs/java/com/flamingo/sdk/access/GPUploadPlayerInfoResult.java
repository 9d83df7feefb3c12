/*
 * Stand-in for the Guopan (flamingo) SDK: player info upload result; mResultCode 0 is success.
 */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
	public int mResultCode;

	GPUploadPlayerInfoResult(int code) {
		mResultCode = code;
	}
}

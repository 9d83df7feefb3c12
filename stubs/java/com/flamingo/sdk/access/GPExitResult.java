/*
 * Stand-in for the Guopan (flamingo) SDK: exit dialog result; mResultCode 1 means the player chose to exit.
 */
package com.flamingo.sdk.access;

public class GPExitResult {
	public int mResultCode;

	GPExitResult(int code) {
		mResultCode = code;
	}
}

/*
 * Stand-in for the Guopan (flamingo) SDK: told when login has finished.
 */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}

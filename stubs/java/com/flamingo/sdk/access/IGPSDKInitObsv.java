/*
 * Stand-in for the Guopan (flamingo) SDK: told when init has finished.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult result);
}

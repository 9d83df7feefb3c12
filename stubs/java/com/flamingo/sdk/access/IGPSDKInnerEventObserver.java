/*
 * Stand-in for the Guopan (flamingo) SDK: told of a logout or account switch made inside the SDK's own screens.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
	void onSdkLogout();

	void onSdkSwitchAccount();
}

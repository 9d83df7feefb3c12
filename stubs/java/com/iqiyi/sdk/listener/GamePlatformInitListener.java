/*
 * Stand-in for the iQiyi game SDK: the platform init listener.
 */
package com.iqiyi.sdk.listener;

public interface GamePlatformInitListener {
	void onSuccess();

	void onFail(String msg);
}

/*
 * Stand-in for the WiFi master key (Lantern) SDK: a request channel to the SDK, as made by
 * WkPay.createPayAPI.
 */
package com.lantern.auth.openapi;

public interface IWkAPI {
	void sendReq(WkSDKParams params);

	void onRelease();
}

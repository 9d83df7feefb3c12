/*
 * Stand-in for the WiFi master key (Lantern) SDK: payment. sendReq answers unpaid: a "pay"
 * WkSDKResp with retCode -1 and the message, sent to the game's WKEntryActivity.
 */
package com.lantern.auth.openapi;

import android.app.Activity;

import com.lantern.auth.stub.WkSDKResp;

import standin.StandInScreen;

public class WkPay {

	private WkPay() {
	}

	public static IWkAPI createPayAPI(final Activity activity) {
		return new IWkAPI() {
			private boolean released;

			@Override
			public void sendReq(WkSDKParams params) {
				if (released) {
					return;
				}
				StandInScreen.pay(WkLogin.VENDOR, params.mMerchantOrderNo, new StandInScreen.Unpaid() {
					@Override
					public void onUnpaid(String message) {
						if (!released) {
							WkLogin.answer(activity, new WkSDKResp("pay", -1, message));
						}
					}
				});
			}

			@Override
			public void onRelease() {
				released = true;
			}
		};
	}

	public static WkSDKParams createPayRequest() {
		return new WkSDKParams();
	}
}

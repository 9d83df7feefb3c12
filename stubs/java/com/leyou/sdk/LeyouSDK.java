/*
 * Stand-in for the Leyou game SDK: the LeyouSDK singleton. init answers onInitResult(CODE_SUCCESS).
 * login shows the shared stand-in sign-in screen and answers onLoginResult with the uid and token,
 * or CODE_CANCEL when cancelled. pay answers unpaid with onPayResult(CODE_CANCEL, message). logout
 * answers onLogout.
 */
package com.leyou.sdk;

import android.app.Activity;

import standin.StandInScreen;

public final class LeyouSDK {

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_FAIL = 1;
	public static final int CODE_CANCEL = 2;

	private static final String VENDOR = "Leyou";

	private static LeyouSDK instance;

	private LeyouListener listener;

	private LeyouSDK() {
	}

	public static synchronized LeyouSDK getInstance() {
		if (instance == null) {
			instance = new LeyouSDK();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String appKey, LeyouListener sdkListener) {
		listener = sdkListener;
		listener.onInitResult(activity == null ? CODE_FAIL : CODE_SUCCESS);
	}

	public void login(Activity activity) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onLoginResult(CODE_SUCCESS, userId, token);
			}

			@Override
			public void onCancelled() {
				listener.onLoginResult(CODE_CANCEL, null, null);
			}
		});
	}

	public void pay(Activity activity, String orderId, int amountFen, String productName) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onPayResult(CODE_CANCEL, message);
			}
		});
	}

	public void logout(Activity activity) {
		listener.onLogout();
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}

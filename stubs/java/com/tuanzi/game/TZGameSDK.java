/*
 * Stand-in for the TuanZi game SDK: the static TZGameSDK. init answers onInitResult(true). login
 * shows the shared stand-in sign-in screen and answers onLoginSuccess with the user, or
 * onLoginCancel. pay answers unpaid with onPayResult(PAY_FAIL, message). logout answers onLogout.
 */
package com.tuanzi.game;

import android.app.Activity;

import standin.StandInScreen;

public final class TZGameSDK {

	public static final int PAY_SUCCESS = 1;
	public static final int PAY_CANCEL = 2;
	public static final int PAY_FAIL = 3;

	private static final String VENDOR = "TuanZi";

	private static TZSdkListener listener;

	private TZGameSDK() {
	}

	public static void init(Activity activity, String appId, String appKey, TZSdkListener sdkListener) {
		listener = sdkListener;
		listener.onInitResult(activity != null);
	}

	public static void login(Activity activity) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onLoginSuccess(new TZUser(userId, token));
			}

			@Override
			public void onCancelled() {
				listener.onLoginCancel();
			}
		});
	}

	public static void pay(Activity activity, String orderId, double amount, String productName) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onPayResult(PAY_FAIL, message);
			}
		});
	}

	public static void logout(Activity activity) {
		listener.onLogout();
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}

/*
 * Stand-in for the Yilewan game SDK: the YLWSdk singleton. init returns true at once. login shows
 * the shared stand-in sign-in screen and answers onLoginSuccess(uid, token), or
 * onLoginFailed(ERROR_CANCEL, ...) when cancelled. pay answers unpaid with
 * onPayFailed(ERROR_CANCEL, message). logout answers onExit.
 */
package com.yilewan.sdk;

import android.app.Activity;

import standin.StandInScreen;

public final class YLWSdk {

	public static final int ERROR_CANCEL = 1;

	private static final String VENDOR = "Yilewan";

	private static YLWSdk instance;

	private YLWSdk() {
	}

	public static synchronized YLWSdk getInstance() {
		if (instance == null) {
			instance = new YLWSdk();
		}
		return instance;
	}

	public boolean init(Activity activity, String gameId, String appKey) {
		return activity != null;
	}

	public void login(Activity activity, final YLWLoginListener listener) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onLoginSuccess(userId, token);
			}

			@Override
			public void onCancelled() {
				listener.onLoginFailed(ERROR_CANCEL, "login cancelled");
			}
		});
	}

	public void pay(Activity activity, String orderId, float amount, String productName,
			final YLWPayListener listener) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onPayFailed(ERROR_CANCEL, message);
			}
		});
	}

	public void logout(Activity activity, YLWExitListener listener) {
		listener.onExit();
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}

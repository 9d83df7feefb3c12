/*
 * Stand-in for the Yuewen (YW) game SDK: the static YWGameSDK. init keeps the activity and answers
 * initCompleted(true). login shows the shared stand-in sign-in screen and gives the login code
 * (the token); this SDK has no cancel callback, so a cancelled sign-in gives an empty code, which
 * the game's server then refuses. charge answers unpaid with result 0 (failed); logout answers
 * logoutSuccessed.
 */
package com.yw.game.bridge;

import android.app.Activity;

import standin.StandInScreen;

public final class YWGameSDK {

	private static final String VENDOR = "YW";

	private static Activity activity;

	private YWGameSDK() {
	}

	public static void init(Activity context, String appId, boolean debug, boolean landscape,
			IInitCallback callback) {
		activity = context;
		callback.initCompleted(true);
	}

	public static void login(final YWGameLoginCallback callback) {
		if (activity == null) {
			callback.loginResultCallBack("");
			return;
		}
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				callback.loginResultCallBack(token);
			}

			@Override
			public void onCancelled() {
				callback.loginResultCallBack("");
			}
		});
	}

	public static void charge(String sid, float amount, String productId, String productName,
			String orderId, final YWGameOnlineChargeCallback callback) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.rechargeCallBack(0);
			}
		});
	}

	public static void logout(YWGameLogoutCallback callback) {
		callback.logoutSuccessed();
	}

	public static void setServerId(String sid, String userId) {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
		activity = null;
	}
}

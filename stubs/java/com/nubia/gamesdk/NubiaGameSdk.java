/*
 * Stand-in for the Nubia game SDK: the static NubiaGameSdk. init answers RESULT_OK. login shows
 * the shared stand-in sign-in screen and answers RESULT_OK with "uid" and "session_id", or
 * RESULT_CANCEL when cancelled. pay answers unpaid with RESULT_FAIL and a "message". logout
 * answers RESULT_OK.
 */
package com.nubia.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import standin.StandInScreen;

public final class NubiaGameSdk {

	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCEL = -1;
	public static final int RESULT_FAIL = -2;

	private static final String VENDOR = "Nubia";

	private NubiaGameSdk() {
	}

	public static void init(Activity activity, String appId, String appKey, NubiaCallback callback) {
		callback.onResult(activity == null ? RESULT_FAIL : RESULT_OK, new Bundle());
	}

	public static void login(Activity activity, final NubiaCallback callback) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				Bundle data = new Bundle();
				data.putString("uid", userId);
				data.putString("session_id", token);
				callback.onResult(RESULT_OK, data);
			}

			@Override
			public void onCancelled() {
				callback.onResult(RESULT_CANCEL, new Bundle());
			}
		});
	}

	public static void pay(Activity activity, Bundle order, final NubiaCallback callback) {
		StandInScreen.pay(VENDOR, order.getString("order_no"), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				Bundle data = new Bundle();
				data.putString("message", message);
				callback.onResult(RESULT_FAIL, data);
			}
		});
	}

	public static void logout(Activity activity, NubiaCallback callback) {
		callback.onResult(RESULT_OK, new Bundle());
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}

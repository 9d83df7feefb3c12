/*
 * Stand-in for Samsung's (iAppPay) game SDK. Sign-in shows the stand-in sign-in screen and
 * answers a sign value built from what was typed (Cancel answers onCanceled); billing always
 * answers unpaid (3).
 */
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;

import java.util.HashMap;
import java.util.Map;

import standin.StandInScreen;

public final class IAppPay {
	private IAppPay() {
	}

	public static void init(Activity activity, int screenType, String appId, String acid) {
	}

	public static void startLogin(Activity activity, String loginParams, final ILoginResultCallback callback) {
		StandInScreen.signIn(activity, "Samsung", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", userId);
				params.put("username", account);
				callback.onSuccess(token, params);
			}

			@Override
			public void onCancelled() {
				callback.onCanceled();
			}
		});
	}

	public static void startPay(Activity activity, String loginParams, String payParams,
			final IPayResultCallback callback) {
		StandInScreen.pay("Samsung", payParams, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onPayResult(3, "", message);
			}
		});
	}
}

/*
 * Stand-in for Lenovo's game SDK. Sign-in shows the stand-in sign-in screen and answers the
 * token built from what was typed (Cancel answers false); billing always answers unpaid (1003);
 * quit answers true.
 */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

import standin.StandInScreen;

public final class LenovoGameApi {
	private static String appId;

	private LenovoGameApi() {
	}

	public static void doInit(Activity activity, String id) {
		appId = id;
	}

	public static void doAutoLogin(Activity activity, final IAuthResult result) {
		StandInScreen.signIn(activity, "Lenovo", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				result.onFinished(true, token);
			}

			@Override
			public void onCancelled() {
				result.onFinished(false, "cancelled");
			}
		});
	}

	public static void doPay(Activity activity, String appKey, GamePayRequest request,
			final IPayResult result) {
		StandInScreen.pay("Lenovo " + appId, String.valueOf(request.params.get("exorderno")),
				new StandInScreen.Unpaid() {
					@Override
					public void onUnpaid(String message) {
						result.onPayResult(1003, "RSA", message);
					}
				});
	}

	public static void doQuit(Activity activity, IAuthResult result) {
		result.onFinished(true, "");
	}
}

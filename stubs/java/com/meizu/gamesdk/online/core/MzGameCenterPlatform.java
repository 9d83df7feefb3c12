/*
 * Stand-in for Meizu's game SDK. Sign-in shows the stand-in sign-in screen (Cancel answers 2);
 * billing always answers unpaid (2); leaving answers 1.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import standin.StandInScreen;

public final class MzGameCenterPlatform {
	private MzGameCenterPlatform() {
	}

	/**
	 * Does nothing in this stub: no app id or key is kept or checked, unlike the Meizu SDK, whose
	 * init sets it up before sign-in.
	 */
	public static void init(Context context, String appId, String appKey) {
	}

	public static void login(Activity activity, final MzLoginListener listener) {
		StandInScreen.signIn(activity, "Meizu", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onLoginResult(0, new MzAccountInfo(userId, account, token), "");
			}

			@Override
			public void onCancelled() {
				listener.onLoginResult(2, null, "cancelled");
			}
		});
	}

	public static void logout(Context context, MzLoginListener listener) {
	}

	public static void exitSDK(Activity activity, MzExitListener listener) {
		listener.callback(1, "");
	}

	public static void payOnline(Activity activity, final Bundle order, final MzPayListener listener) {
		StandInScreen.pay("Meizu", order.getString("cp_order_id"), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onPayResult(2, order, message);
			}
		});
	}
}

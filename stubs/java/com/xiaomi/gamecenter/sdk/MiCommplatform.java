/*
 * Stand-in for Xiaomi's game SDK. Sign-in shows the stand-in sign-in screen and answers a
 * numeric uid and a session built from what was typed (Cancel answers -12); billing always
 * answers unpaid (-18004); leaving answers 10001.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.ArrayList;

import standin.StandInScreen;

public final class MiCommplatform {
	private static final MiCommplatform INSTANCE = new MiCommplatform();

	private MiCommplatform() {
	}

	public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
		listener.finishInitProcess(new ArrayList<String>(), 0);
	}

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	public void updateScreenOrientation(ScreenOrientation orientation) {
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		StandInScreen.signIn(activity, "MI", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				// The uid is taken from the token's first 12 hex digits, unlike Xiaomi's SDK,
				// which gives the account's uid.
				long uid = Long.parseLong(token.substring(0, 12), 16);
				listener.finishLoginProcess(0, new MiAccountInfo(uid, token, account));
			}

			@Override
			public void onCancelled() {
				listener.finishLoginProcess(-12, null);
			}
		});
	}

	public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener listener) {
		StandInScreen.pay("MI", info.getCpOrderId(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.finishPayProcess(-18004);
			}
		});
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		// Answers at once with no exit dialog, unlike Xiaomi's SDK.
		listener.onExit(10001);
	}
}

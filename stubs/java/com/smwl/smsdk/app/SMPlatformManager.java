/*
 * Stand-in for the X7 (smwl) game SDK. Init succeeds; sign-in shows the stand-in sign-in screen
 * (Cancel answers onLoginCancell); billing always answers unpaid (onPayFailed); leaving
 * answers loginOutSuccess.
 */
package com.smwl.smsdk.app;

import android.app.Activity;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

import standin.StandInScreen;

public final class SMPlatformManager {
	private static final SMPlatformManager INSTANCE = new SMPlatformManager();

	private SMPlatformManager() {
	}

	public static SMPlatformManager getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String appKey, SMInitListener listener) {
		// Answers success at once whatever the appKey, so this stub never calls onFail, while the
		// real SDK's init can fail.
		listener.onSuccess();
	}

	public void login(Activity activity, final SMLoginListener listener) {
		StandInScreen.signIn(activity, "X7", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onLoginSuccess(new SMUserInfo(userId, token));
			}

			@Override
			public void onCancelled() {
				listener.onLoginCancell("cancelled");
			}
		});
	}

	public void Pay(Activity activity, PayInfo info, final SMPayListener listener) {
		StandInScreen.pay("X7", info.getGame_orderid(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onPayFailed(message);
			}
		});
	}

	public void exitApp(SMLoginOutListener listener) {
		listener.loginOutSuccess();
	}
}

/*
 * Stand-in for the Baidu game SDK. init answers 0 when an app id and key are given; login shows
 * the stand-in sign-in screen and answers 0 with the typed account kept for getLoginUid and
 * getLoginAccessToken, or -20 when cancelled; pay answers unpaid as -31; gameExit answers the
 * exit confirmation. The switch-account and session listeners are kept; nothing here fires them.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import standin.StandInScreen;

public class BDGameSDK {

	private static final String TAG = "baidu-standin";
	private static final String VENDOR = "baidu";

	private static String loginUid;
	private static String loginAccessToken;
	private static IResponse<Void> switchAccountListener;
	private static IResponse<Void> sessionInvalidListener;

	private BDGameSDK() {
	}

	public static void initApplication(Application application) {
		Log.d(TAG, "initApplication " + application);
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
		if (setting != null && setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty()) {
			listener.onResponse(0, "init success", null);
		} else {
			listener.onResponse(-10, "missing app id or key", null);
		}
	}

	public static void login(Activity activity, final IResponse<Void> listener) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				loginUid = userId;
				loginAccessToken = token;
				listener.onResponse(0, "login success", null);
			}

			@Override
			public void onCancelled() {
				listener.onResponse(-20, "login cancelled", null);
			}
		});
	}

	public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> listener) {
		if (loginUid != null) {
			listener.onResponse(0, "authenticated", Integer.valueOf(1));
		} else {
			listener.onResponse(-21, "not logged in", Integer.valueOf(0));
		}
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void showFloatView(Activity activity) {
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
		switchAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/**
	 * The listener only ever hears -31 with the order, so a game run on this stub never sees a
	 * completed payment, unlike the real SDK, which can bill the player and answer success.
	 */
	public static void pay(Activity activity, final PayOrderInfo order, String notifyUrl,
			final IResponse<PayOrderInfo> listener) {
		Log.d(TAG, "pay " + order);
		StandInScreen.pay(VENDOR, order.getCooperatorOrderSerial(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onResponse(-31, message, order);
			}
		});
	}

	/**
	 * Calls onGameExit straight away, with no exit dialog and no way for the player to stay,
	 * unlike the real SDK, which asks first.
	 */
	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void destroy() {
		loginUid = null;
		loginAccessToken = null;
		switchAccountListener = null;
		sessionInvalidListener = null;
	}
}

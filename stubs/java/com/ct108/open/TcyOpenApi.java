/*
 * Stand-in for the Tcy (ct108) SDK: the static TcyOpenApi. initInActivity keeps the activity and
 * the listener. login shows the shared stand-in sign-in screen; on success it keeps the user id
 * and access token (read back by getUserId and getAccessToken) and reports result 1, and when
 * cancelled it reports result 2. payForProduct answers unpaid with result 9 (pay cancelled), and
 * exit reports result 5 (account logged out).
 */
package com.ct108.open;

import android.app.Activity;
import android.content.Context;

import com.ct108.opensdk.plugin.TcySDKListener;
import com.ct108.plugin.TcyBusinessContent;

import java.util.Hashtable;

import standin.StandInScreen;

public final class TcyOpenApi {

	private static final String VENDOR = "Tcy";

	private static Context activity;
	private static TcySDKListener listener;
	private static int userId;
	private static String accessToken;

	private TcyOpenApi() {
	}

	public static void initInApplicaton(Context context) {
	}

	public static void initInActivity(Context context, TcySDKListener sdkListener) {
		activity = context;
		listener = sdkListener;
	}

	public static void login() {
		if (!(activity instanceof Activity)) {
			report(2, "not initialised in an activity");
			return;
		}
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String signedUserId, String token, String account) {
				// The platform's user ids are numbers.
				userId = signedUserId.hashCode() & 0x7fffffff;
				accessToken = token;
				report(1, "login success");
			}

			@Override
			public void onCancelled() {
				report(2, "login cancelled");
			}
		});
	}

	public static int getUserId() {
		return userId;
	}

	public static String getAccessToken() {
		return accessToken;
	}

	public static void payForProduct(TcyBusinessContent content) {
		StandInScreen.pay(VENDOR, String.valueOf(content), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				report(9, message);
			}
		});
	}

	public static void exit() {
		userId = 0;
		accessToken = null;
		report(5, "logout");
	}

	public static void onActivityCreate(Context context) {
	}

	public static void onActivityStart(Context context) {
	}

	public static void onActivityResume(Context context) {
	}

	public static void onActivityPause(Context context) {
	}

	public static void onActivityDestroy(Context context) {
		if (activity == context) {
			activity = null;
		}
	}

	private static void report(int resultCode, String message) {
		if (listener != null) {
			listener.onCallback(resultCode, 0, message, new Hashtable<String, String>());
		}
	}
}

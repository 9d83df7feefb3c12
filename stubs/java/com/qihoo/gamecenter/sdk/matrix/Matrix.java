/*
 * Stand-in for the 360 game-center SDK. setActivity reports init complete (2091) to the game's
 * callback. execute/invokeActivity read the intent's function_code: login (257) and switch account
 * (258) show the stand-in sign-in screen and answer {"errno":0,"data":{"access_token":...}}, where
 * the access token is "<userId>.<hash>" so that the backend can tell the user from it, or
 * {"errno":-1} when cancelled; pay (1025) answers unpaid as {"error_code":-1,"error_msg":...};
 * quit (2050) answers the quit button, {"which":1}.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public class Matrix {

	private static final String TAG = "360-standin";
	private static final String VENDOR = "360";
	private static final int FUNC_LOGIN = 257;
	private static final int FUNC_SWITCH_ACCOUNT = 258;
	private static final int FUNC_PAY = 1025;
	private static final int FUNC_QUIT = 2050;
	private static final int FUNC_INIT_DONE = 2091;

	private static Application application;

	private Matrix() {
	}

	/**
	 * Only keeps the application for a log line in setActivity, unlike the 360 SDK, which sets
	 * itself up here.
	 */
	public static void initInApplication(Application app) {
		application = app;
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callback, boolean unused) {
		Log.d(TAG, "setActivity " + activity + " app=" + application);
		if (callback != null) {
			callback.execute(activity, FUNC_INIT_DONE, "{\"errno\":0}");
		}
	}

	public static boolean isOnline() {
		return true;
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		invokeActivity(activity, intent, callback);
	}

	public static void invokeActivity(Activity activity, Intent intent, final IDispatcherCallback callback) {
		int function = intent.getIntExtra("function_code", 0);
		switch (function) {
		case FUNC_LOGIN:
		case FUNC_SWITCH_ACCOUNT:
			StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
				@Override
				public void onSignedIn(String userId, String token, String account) {
					try {
						JSONObject data = new JSONObject().put("access_token", userId + "." + token);
						callback.onFinished(new JSONObject().put("errno", 0).put("data", data).toString());
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}

				@Override
				public void onCancelled() {
					callback.onFinished("{\"errno\":-1,\"data\":{}}");
				}
			});
			break;
		case FUNC_PAY:
			StandInScreen.pay(VENDOR, intent.getStringExtra("app_order_id"), new StandInScreen.Unpaid() {
				@Override
				public void onUnpaid(String message) {
					try {
						callback.onFinished(new JSONObject().put("error_code", -1)
								.put("error_msg", message).toString());
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}
			});
			break;
		case FUNC_QUIT:
			callback.onFinished("{\"which\":1}");
			break;
		default:
			Log.w(TAG, "function " + function + " not in the stand-in");
			break;
		}
	}

	public static void statEventInfo(Context context, HashMap<String, String> event) {
		Log.d(TAG, "statEventInfo " + event);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void destroy(Activity activity) {
	}
}

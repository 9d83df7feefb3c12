/*
 * Stand-in for the Diyibo game SDK: the DiyiboPlatform singleton. init answers ACTION_INIT with
 * CODE_SUCCESS. login shows the shared stand-in sign-in screen and answers ACTION_LOGIN with
 * CODE_SUCCESS and {"uid":...,"token":...}, or CODE_CANCEL when cancelled. pay answers unpaid with
 * ACTION_PAY, CODE_CANCEL and {"msg":...}. logout answers ACTION_LOGOUT with CODE_SUCCESS.
 */
package com.diyibo.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public final class DiyiboPlatform {

	public static final int ACTION_INIT = 1;
	public static final int ACTION_LOGIN = 2;
	public static final int ACTION_PAY = 3;
	public static final int ACTION_LOGOUT = 4;

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_CANCEL = -1;
	public static final int CODE_FAIL = -2;

	private static final String VENDOR = "Diyibo";

	private static DiyiboPlatform instance;

	private DYBResultListener listener;

	private DiyiboPlatform() {
	}

	public static synchronized DiyiboPlatform getInstance() {
		if (instance == null) {
			instance = new DiyiboPlatform();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String appKey, DYBResultListener resultListener) {
		listener = resultListener;
		listener.onResult(ACTION_INIT, activity == null ? CODE_FAIL : CODE_SUCCESS, "{}");
	}

	public void login(Activity activity) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("uid", userId);
					obj.put("token", token);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onResult(ACTION_LOGIN, CODE_SUCCESS, obj.toString());
			}

			@Override
			public void onCancelled() {
				listener.onResult(ACTION_LOGIN, CODE_CANCEL, "{}");
			}
		});
	}

	public void pay(Activity activity, String orderJson) {
		StandInScreen.pay(VENDOR, orderJson, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("msg", message);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onResult(ACTION_PAY, CODE_CANCEL, obj.toString());
			}
		});
	}

	public void logout(Activity activity) {
		listener.onResult(ACTION_LOGOUT, CODE_SUCCESS, "{}");
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}

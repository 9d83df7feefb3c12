/*
 * Stand-in for the Anzhi SDK: the AnzhiSDK singleton. init reports state 3 at once; login shows
 * the shared stand-in sign-in screen and reports state 0 with {"code":200,"cptoken":...} or, when
 * cancelled, {"code":0}; pay answers unpaid as state 2 with {"payStatus":0}; exitGame reports
 * state 4 with {"killSelf":false}. The lifecycle, pop and role calls
 * have nothing to do here.
 */
package com.anzhi.sdk.middle.manage;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public final class AnzhiSDK {

	private static final String VENDOR = "AnZhi";

	private static AnzhiSDK instance;

	private GameCallBack callBack;

	private AnzhiSDK() {
	}

	public static synchronized AnzhiSDK getInstance() {
		if (instance == null) {
			instance = new AnzhiSDK();
		}
		return instance;
	}

	public void init(Activity activity, String appKey, String appSecret, GameCallBack callBack) {
		this.callBack = callBack;
		report(3, "{\"code\":200,\"desc\":\"init success\"}");
	}

	public void login(Activity activity) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("code", 200);
					obj.put("uid", userId);
					obj.put("cptoken", token);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				report(0, obj.toString());
			}

			@Override
			public void onCancelled() {
				report(0, "{\"code\":0,\"codeDesc\":\"login cancelled\"}");
			}
		});
	}

	public void pay(String encryptedOrder, String signature) {
		StandInScreen.pay(VENDOR, encryptedOrder, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("payStatus", 0);
					obj.put("desc", message);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				report(2, obj.toString());
			}
		});
	}

	public void exitGame(Activity activity) {
		report(4, "{\"killSelf\":false}");
	}

	public void subGameInfo(String gameInfo) {
	}

	public void addPop(Activity activity) {
	}

	public void setPopVisible(Activity activity, boolean visible) {
	}

	public void closeSDKActivity() {
	}

	public void onNewIntentInvoked(Intent intent) {
	}

	public void onStartInvoked() {
	}

	public void onResumeInvoked() {
	}

	public void onPauseInvoked() {
	}

	public void onStopInvoked() {
	}

	public void onDestoryInvoked() {
	}

	private void report(int state, String msg) {
		if (callBack != null) {
			callBack.callBack(state, msg);
		}
	}
}

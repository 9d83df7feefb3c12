/*
 * Stand-in for the yaoyue release SDK: init, sign-in (standin.StandInScreen), pay (always
 * unpaid, answered as a payment error), role reports, sign-out and the exit dialog. The activity
 * lifecycle calls have nothing to do here.
 */
package com.yaoyue.release;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import standin.StandInScreen;

public class YYReleaseSDK {
	private static final YYReleaseSDK SDK = new YYReleaseSDK();
	private boolean init;
	private UserInfoModel user;
	private final List<String> roles = new ArrayList<String>();

	public static YYReleaseSDK getInstance() {
		return SDK;
	}

	public void sdkInit(Activity activity, ICallback callback) {
		init = activity != null;
		if (init) {
			callback.initSuccess();
		} else {
			callback.onError(1, "no activity");
		}
	}

	public void sdkLogin(final Activity activity, final ICallback callback) {
		StandInScreen.signIn(activity, "yaoyue", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = new UserInfoModel();
				user.id = userId;
				user.sessionId = token;
				user.pid = account;
				user.appId = activity.getPackageName();
				callback.loginSuccess(user);
			}

			@Override
			public void onCancelled() {
				callback.onError(2, "登录取消");
			}
		});
	}

	public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, final ICallback callback) {
		// Refuses with error 3 before any screen when no one has signed in or the order has no
		// sign; the sign's content is never checked here, unlike a billing server.
		if (user == null || payInfo.getSign() == null) {
			callback.onError(3, "未登录或订单未签名");
			return;
		}
		StandInScreen.pay("yaoyue", payInfo.getCpOrderId(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onError(3, message);
			}
		});
	}

	public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enter, ICallback callback) {
		roles.add("enter " + gameInfo);
		callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis() / 1000));
	}

	public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
		roles.add("create " + gameInfo);
		callback.createRoleSuccess();
	}

	public void levelUpdate(Activity activity, GameInfo gameInfo) {
		roles.add("level " + gameInfo);
	}

	public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
		user = null;
		callback.logoutSuccess();
	}

	public void onSdkExit(Activity activity, GameInfo gameInfo, final ICallback callback) {
		StandInScreen.confirmExit(activity, "yaoyue", new Runnable() {
			@Override
			public void run() {
				user = null;
				callback.exitSuccess();
			}
		}, null);
	}

	public void attachBaseContext(Activity activity) {
	}

	public void onCreate(Activity activity) {
	}

	public void onSdkStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onSdkResume(Activity activity) {
	}

	public void onSdkPause(Activity activity) {
	}

	public void onSdkStop(Activity activity) {
	}

	public void onSdkDestory(Activity activity) {
	}

	public void onNewIntent(Intent intent, Activity activity) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
	}

	public void onConfigurationChanged(Configuration newConfig, Activity activity) {
	}

	public void onBackPressed(Activity activity) {
	}
}

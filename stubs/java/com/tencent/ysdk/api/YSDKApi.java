/*
 * Stand-in for Tencent's YSDK (QQ / WeChat sign-in and Midas billing). Sign-in shows the
 * stand-in sign-in screen and keeps the signed-in user as the login record until logout;
 * Cancel answers flag 1001 (QQ) or 2002 (WeChat). Billing always answers unpaid (flag 4001).
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import standin.StandInScreen;

public final class YSDKApi {
	private static Activity activity;
	private static UserListener userListener;
	private static UserLoginRet record;

	private YSDKApi() {
	}

	public static void onCreate(Activity a) {
		activity = a;
	}

	/**
	 * Ignored here. In the real YSDK this hands on the launch intent from QQ or WeChat, which is
	 * how OnWakeupNotify reaches the game, so this stub never calls it.
	 */
	public static void handleIntent(Intent intent) {
	}

	public static void onResume(Activity a) {
		activity = a;
	}

	public static void onPause(Activity a) {
	}

	public static void onStop(Activity a) {
	}

	public static void onRestart(Activity a) {
	}

	public static void onDestroy(Activity a) {
		if (activity == a) {
			activity = null;
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	/**
	 * The listener is dropped here, while the real YSDK asks it for extra data when it builds a
	 * crash report.
	 */
	public static void setBuglyListener(BuglyListener listener) {
	}

	public static void login(final ePlatform platform) {
		if (userListener == null || activity == null) {
			return;
		}
		StandInScreen.signIn(activity, platform.name(), new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				UserLoginRet ret = new UserLoginRet();
				ret.flag = 0;
				ret.platform = platform == ePlatform.QQ ? 1 : 2;
				ret.open_id = userId;
				ret.accessToken = token;
				ret.payToken = token;
				ret.pf = "desktop_m_" + platform.name().toLowerCase();
				ret.pf_key = token.substring(0, 16);
				record = ret;
				userListener.OnLoginNotify(ret);
			}

			@Override
			public void onCancelled() {
				UserLoginRet ret = new UserLoginRet();
				ret.flag = platform == ePlatform.QQ ? 1001 : 2002;
				ret.platform = platform == ePlatform.QQ ? 1 : 2;
				userListener.OnLoginNotify(ret);
			}
		});
	}

	public static int getLoginRecord(UserLoginRet ret) {
		if (record == null) {
			return 0;
		}
		record.copyTo(ret);
		return record.platform;
	}

	public static void logout() {
		record = null;
	}

	public static void buyGoods(boolean isCanChange, String zoneId, PayItem item, String appKey,
			byte[] appMetaData, String midasExt, String ysdkExt, PayListener listener) {
		unpaid(ysdkExt, listener);
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange,
			byte[] appMetaData, String ysdkExt, PayListener listener) {
		unpaid(ysdkExt, listener);
	}

	private static void unpaid(final String ext, final PayListener listener) {
		StandInScreen.pay("YSDK", ext, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				PayRet ret = new PayRet();
				ret.ret = 1;
				ret.flag = 4001;
				ret.msg = message;
				ret.extendInfo = ext;
				listener.OnPayNotify(ret);
			}
		});
	}
}

/*
 * Stand-in for the Papa (papa91) SDK. login answers 8888 before init; after init it shows the
 * stand-in sign-in screen and answers 1001 with a numeric open uid taken from the typed account
 * (the same account always gives the same uid) and a token, or 1003 when cancelled. pay answers
 * unpaid (5001); loginOut answers 1001.
 */
package com.papa91.pay.pa.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.dto.LogoutResult;

import standin.StandInScreen;

public class PPayCenter {

	private static final String TAG = "papa-standin";
	private static final String VENDOR = "papa";

	private static Activity activity;
	private static int openUid;

	private PPayCenter() {
	}

	public static void init(Activity activity) {
		PPayCenter.activity = activity;
	}

	public static void login(Context context, final PPLoginCallBack callBack) {
		if (activity == null) {
			callBack.onLoginFinish(new LoginResult(8888, 0, null, "not initialised"));
			return;
		}
		StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				openUid = userId.hashCode() & 0x7fffffff;
				callBack.onLoginFinish(new LoginResult(1001, openUid, token, "login success"));
			}

			@Override
			public void onCancelled() {
				callBack.onLoginFinish(new LoginResult(1003, 0, null, "login cancelled"));
			}
		});
	}

	public static void loginFinish(Context context) {
		Log.d(TAG, "loginFinish openUid=" + openUid);
	}

	public static void loginOut(Activity activity, int uid, PpaLogoutCallback callback) {
		openUid = 0;
		callback.onLoginOut(new LogoutResult(1001));
	}

	public static void pay(PaayArg arg, final PPayCallback callback) {
		Log.d(TAG, "pay " + arg.PRODUCT_NAME + " amount=" + arg.MONEY_AMOUNT + " uid=" + arg.PA_OPEN_UID);
		StandInScreen.pay(VENDOR, arg.APP_ORDER_ID, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onPayFinished(5001);
			}
		});
	}

	public static void createRole(String roleName, int district, int server) {
		Log.d(TAG, "createRole " + roleName + " server=" + server);
	}

	public static void enterGame(String roleName, int district, int server) {
		Log.d(TAG, "enterGame " + roleName + " server=" + server);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void destroy() {
		activity = null;
		openUid = 0;
	}
}

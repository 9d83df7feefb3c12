/*
 * Stand-in for the Times wrapper SDK: init, sign-in, account switch, pay (always unpaid: code 12)
 * and the exit dialog through standin.WrapperSdk; results go to the listener by code. The activity
 * lifecycle calls have nothing to do here.
 */
package com.timessdk.wrapper.imp;

import android.app.Activity;
import android.content.Intent;

import com.haojiesdk.wrapper.bean.HJOrderInfo;
import com.haojiesdk.wrapper.bean.HJPayInfo;
import com.haojiesdk.wrapper.bean.HJUserInfo;
import com.haojiesdk.wrapper.listener.HJResultDispatchListener;

import standin.WrapperSdk;

public class TimesApi {
	private static final TimesApi API = new TimesApi();
	private final WrapperSdk<HJUserInfo, HJOrderInfo> sdk = new WrapperSdk<HJUserInfo, HJOrderInfo>("Times", new WrapperSdk.Beans<HJUserInfo, HJOrderInfo>() {
		@Override
		public HJUserInfo user(String userId, String token) {
			return new HJUserInfo(userId, token);
		}

		@Override
		public HJOrderInfo order(String payExt) {
			return new HJOrderInfo(payExt);
		}
	});

	public static TimesApi getInstance() {
		return API;
	}

	public void init(Activity activity, final HJResultDispatchListener<HJUserInfo> listener) {
		sdk.init(activity, new WrapperSdk.Results<HJUserInfo>() {
			@Override
			public void result(int code, String message, HJUserInfo obj) {
				listener.dispatchResult(code, message, obj);
			}
		});
	}

	public void login() {
		sdk.login();
	}

	public void switchAccount() {
		sdk.switchAccount();
	}

	public void exitGame() {
		sdk.exitGame();
	}

	public void pay(Activity activity, HJPayInfo payInfo, final HJResultDispatchListener<HJOrderInfo> payListener) {
		sdk.pay(payInfo.getPayExt(), payInfo.getMoneyAmount(), new WrapperSdk.Results<HJOrderInfo>() {
			@Override
			public void result(int code, String message, HJOrderInfo obj) {
				payListener.dispatchResult(code, message, obj);
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}

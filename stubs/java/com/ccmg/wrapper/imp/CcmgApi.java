/*
 * Stand-in for the Ccmg wrapper SDK: init, sign-in, account switch, pay (always unpaid: code 12)
 * and the exit dialog through standin.WrapperSdk; results go to the listener by code. The activity
 * lifecycle calls have nothing to do here.
 */
package com.ccmg.wrapper.imp;

import android.app.Activity;
import android.content.Intent;

import com.ccmggame.wrapper.bean.OrderInfo;
import com.ccmggame.wrapper.bean.PayInfo;
import com.ccmggame.wrapper.bean.UserInfo;
import com.ccmggame.wrapper.listener.ApiDispatchListener;

import standin.WrapperSdk;

public class CcmgApi {
	private static final CcmgApi API = new CcmgApi();
	private final WrapperSdk<UserInfo, OrderInfo> sdk = new WrapperSdk<UserInfo, OrderInfo>("Ccmg", new WrapperSdk.Beans<UserInfo, OrderInfo>() {
		@Override
		public UserInfo user(String userId, String token) {
			return new UserInfo(userId, token);
		}

		@Override
		public OrderInfo order(String payExt) {
			return new OrderInfo(payExt);
		}
	});

	public static CcmgApi getInstance() {
		return API;
	}

	public void init(Activity activity, final ApiDispatchListener<UserInfo> listener) {
		sdk.init(activity, new WrapperSdk.Results<UserInfo>() {
			@Override
			public void result(int code, String message, UserInfo obj) {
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

	public void pay(Activity activity, PayInfo payInfo, final ApiDispatchListener<OrderInfo> payListener) {
		sdk.pay(payInfo.getPayExt(), payInfo.getMoneyAmount(), new WrapperSdk.Results<OrderInfo>() {
			@Override
			public void result(int code, String message, OrderInfo obj) {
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

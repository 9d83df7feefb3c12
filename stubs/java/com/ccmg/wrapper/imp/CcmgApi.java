/*
 * Stand-in for the Ccmg wrapper SDK: init, sign-in and account switch (standin.StandInScreen),
 * pay (always unpaid: code 12), the exit dialog; results go to the listener by code. The activity
 * lifecycle calls have nothing to do here.
 */
package com.ccmg.wrapper.imp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ccmggame.wrapper.bean.OrderInfo;
import com.ccmggame.wrapper.bean.PayInfo;
import com.ccmggame.wrapper.bean.UserInfo;
import com.ccmggame.wrapper.listener.ApiDispatchListener;

import standin.StandInScreen;

public class CcmgApi {
	private static final CcmgApi API = new CcmgApi();
	private Activity activity;
	private ApiDispatchListener<UserInfo> listener;
	private UserInfo user;

	public static CcmgApi getInstance() {
		return API;
	}

	public void init(Activity activity, ApiDispatchListener<UserInfo> listener) {
		this.activity = activity;
		this.listener = listener;
		listener.dispatchResult(activity == null ? -1 : 0, activity == null ? "no activity" : "init done", null);
	}

	public void login() {
		StandInScreen.signIn(activity, "Ccmg", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = new UserInfo(userId, token);
				listener.dispatchResult(1, "signed in", user);
			}

			@Override
			public void onCancelled() {
				listener.dispatchResult(3, "sign-in cancelled", null);
			}
		});
	}

	public void switchAccount() {
		user = null;
		listener.dispatchResult(18, "account switched", null);
		login();
	}

	public void exitGame() {
		new AlertDialog.Builder(activity).setMessage("Ccmg: exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						user = null;
						listener.dispatchResult(7, "exited", null);
					}
				}).setNegativeButton("Stay", null).show();
	}

	public void pay(Activity activity, PayInfo payInfo, final ApiDispatchListener<OrderInfo> payListener) {
		final OrderInfo order = new OrderInfo(payInfo.getPayExt());
		if (user == null || payInfo.getMoneyAmount() == null) {
			payListener.dispatchResult(12, "not signed in or no amount", order);
			return;
		}
		StandInScreen.pay("Ccmg", payInfo.getPayExt(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				payListener.dispatchResult(12, message, order);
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

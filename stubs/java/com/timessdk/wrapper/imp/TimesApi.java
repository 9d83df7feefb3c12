/*
 * Stand-in for the Times wrapper SDK: init, sign-in and account switch (standin.StandInScreen),
 * pay (always unpaid: code 12), the exit dialog; results go to the listener by code. The activity
 * lifecycle calls have nothing to do here.
 */
package com.timessdk.wrapper.imp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.haojiesdk.wrapper.bean.HJOrderInfo;
import com.haojiesdk.wrapper.bean.HJPayInfo;
import com.haojiesdk.wrapper.bean.HJUserInfo;
import com.haojiesdk.wrapper.listener.HJResultDispatchListener;

import standin.StandInScreen;

public class TimesApi {
	private static final TimesApi API = new TimesApi();
	private Activity activity;
	private HJResultDispatchListener<HJUserInfo> listener;
	private HJUserInfo user;

	public static TimesApi getInstance() {
		return API;
	}

	public void init(Activity activity, HJResultDispatchListener<HJUserInfo> listener) {
		this.activity = activity;
		this.listener = listener;
		listener.dispatchResult(activity == null ? -1 : 0, activity == null ? "no activity" : "init done", null);
	}

	public void login() {
		StandInScreen.signIn(activity, "Times", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = new HJUserInfo(userId, token);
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
		new AlertDialog.Builder(activity).setMessage("Times: exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						user = null;
						listener.dispatchResult(7, "exited", null);
					}
				}).setNegativeButton("Stay", null).show();
	}

	public void pay(Activity activity, HJPayInfo payInfo, final HJResultDispatchListener<HJOrderInfo> payListener) {
		final HJOrderInfo order = new HJOrderInfo(payInfo.getPayExt());
		if (user == null || payInfo.getMoneyAmount() == null) {
			payListener.dispatchResult(12, "not signed in or no amount", order);
			return;
		}
		StandInScreen.pay("Times", payInfo.getPayExt(), new StandInScreen.Unpaid() {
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

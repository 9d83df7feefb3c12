/*
 * Stand-in for vivo's union SDK: init, sign-in (standin.StandInScreen), pay (always unpaid, so
 * every order stays open and a query finds it unpaid), exit dialog and role reports.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.StandInScreen;

public class VivoUnionSDK {
	private static String appId;
	private static VivoAccountCallback accountCallback;
	private static final List<String> roles = new ArrayList<String>();

	public static void initSdk(Context context, String id, boolean debug) {
		appId = id;
	}

	public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
		// every order stays unpaid, so none is ever handed to it
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		if (appId == null || accountCallback == null) return;
		StandInScreen.signIn(activity, "vivo", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				accountCallback.onVivoAccountLogin(account, userId, token);
			}

			@Override
			public void onCancelled() {
				accountCallback.onVivoAccountLoginCancel();
			}
		});
	}

	public static void payV2(Activity activity, VivoPayInfo info, final VivoPayCallback callback) {
		final OrderResultInfo order = new OrderResultInfo(info.fields.get("cpOrderNumber"), info.fields.get("transNo"),
				info.fields.get("orderAmount"));
		StandInScreen.pay("vivo", order.getCpOrderNumber(), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onVivoPayResult(1, order);
			}
		});
	}

	public static void queryOrderResult(VivoQueryOrderInfo info, final QueryOrderCallback callback) {
		final OrderResultInfo order = new OrderResultInfo(info.cpOrderNumber, info.orderNumber, info.orderAmount);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(1, order);
			}
		});
	}

	/**
	 * The real SDK tells vivo that a paid order's goods were delivered. No order here is ever
	 * paid, so any call throws.
	 */
	public static void sendCompleteOrderNotification(OrderResultInfo order) {
		throw new IllegalStateException("order " + order.getCpOrderNumber() + " was not paid");
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		StandInScreen.confirmExit(activity, "vivo", new Runnable() {
			@Override
			public void run() {
				callback.onExitConfirm();
			}
		}, new Runnable() {
			@Override
			public void run() {
				callback.onExitCancel();
			}
		});
	}

	/**
	 * The role is only kept in memory here, while the real SDK reports it to vivo.
	 */
	public static void reportRoleInfo(VivoRoleInfo role) {
		roles.add(role.text);
	}
}

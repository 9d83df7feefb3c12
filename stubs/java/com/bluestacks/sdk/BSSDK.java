/*
 * Stand-in for the BlueStacks SDK: the BSSDK singleton, which reports to the registered receiver
 * by calling its @Subscribe methods. init sends event 1. login shows the shared stand-in sign-in
 * screen and sends event 4 with the token and guid, or event 5 when cancelled. pay sends event 7
 * (order created) and then answers unpaid with event 11 and a message. logout sends event 13.
 */
package com.bluestacks.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bluestacks.sdk.even.SDKEventReceiver;
import com.bluestacks.sdk.even.Subscribe;
import com.bluestacks.sdk.exception.BSLackActivityException;
import com.bluestacks.sdk.exception.BSNotInitException;
import com.bluestacks.sdk.openbean.BaseResponse;
import com.bluestacks.sdk.openbean.CheckTokenEntity;
import com.bluestacks.sdk.openbean.PayBlueStacksEntity;

import java.lang.reflect.Method;
import java.util.Map;

import standin.StandInScreen;

public final class BSSDK {

	private static final String VENDOR = "BlueStacks";

	private static BSSDK instance;

	private SDKEventReceiver receiver;
	private boolean initialised;
	private int orderCount;

	private BSSDK() {
	}

	public static synchronized BSSDK getInstance() {
		if (instance == null) {
			instance = new BSSDK();
		}
		return instance;
	}

	public void registerSDKEventReceiver(SDKEventReceiver eventReceiver) {
		receiver = eventReceiver;
	}

	public void init(Activity activity) {
		initialised = true;
		post(1, "{\"code\":0,\"msg\":\"init success\"}");
	}

	public void login(Activity activity, Bundle extras) {
		if (!initialised || activity == null) {
			post(5, "not initialised");
			return;
		}
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				CheckTokenEntity entity = new CheckTokenEntity();
				entity.bs_token = token;
				entity.bs_guid = userId;
				post(4, new BaseResponse<CheckTokenEntity>(entity));
			}

			@Override
			public void onCancelled() {
				post(5, "login cancelled");
			}
		});
	}

	/**
	 * The order number is only counted locally (the first pay gives BS1, the next BS2), and after
	 * event 7 only event 11 can follow, so the receiver never hears of a paid order, unlike the
	 * real SDK, which can complete the payment.
	 */
	public void pay(Activity activity, Map<String, String> params) throws BSNotInitException {
		if (!initialised) {
			throw new BSNotInitException("pay before init");
		}
		PayBlueStacksEntity entity = new PayBlueStacksEntity();
		entity.orderNo = "BS" + (++orderCount);
		post(7, new BaseResponse<PayBlueStacksEntity>(entity));
		StandInScreen.pay(VENDOR, params.get("cp_order_no"), new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				post(11, message);
			}
		});
	}

	public void logout(Activity activity, Bundle extras) throws BSLackActivityException, BSNotInitException {
		if (activity == null) {
			throw new BSLackActivityException("logout needs an activity");
		}
		if (!initialised) {
			throw new BSNotInitException("logout before init");
		}
		post(13, null);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void post(int event, Object arg) {
		for (Class<?> type = receiver == null ? null : receiver.getClass(); type != null
				&& type != SDKEventReceiver.class; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				try {
					method.setAccessible(true);
					if (method.getParameterTypes().length == 0) {
						method.invoke(receiver);
					} else {
						method.invoke(receiver, arg);
					}
				} catch (Exception e) {
					throw new IllegalStateException("event " + event + " handler failed", e);
				}
			}
		}
	}
}

/*
 * Stand-in for the GG (iplay JOSdk) SDK. login shows the shared stand-in sign-in screen and
 * answers onSuccess(0, token), or onFail(-1, ...) when cancelled. The real pay screen is an
 * activity started for result; this stand-in answers unpaid by handing the game's activity the
 * result that screen gives on a pay error: request 10000, result 9, with a "params" extra.
 */
package com.iplay.josdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.iplay.josdk.interfaces.LoginListener;
import com.iplay.josdk.pay.PayScreenOrientation;

import java.lang.reflect.Method;

import standin.StandInScreen;

public final class JOSdk {

	private static final String VENDOR = "GG";
	private static final int PAY_REQUEST_CODE = 10000;
	private static final int PAY_RESULT_ERROR = 9;

	private static JOSdk instance;

	private JOSdk() {
	}

	public static synchronized JOSdk getInstance() {
		if (instance == null) {
			instance = new JOSdk();
		}
		return instance;
	}

	public static void init(Application application, String gameId, String mode) {
		getInstance();
	}

	public void login(Activity activity, final LoginListener listener) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.onSuccess(0, token);
			}

			@Override
			public void onCancelled() {
				listener.onFail(-1, "login cancelled");
			}
		});
	}

	public void pay(final Activity activity, String productDesc, String productName, String price,
			String amount, String orderId, String extra, int count, PayScreenOrientation orientation) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				Intent data = new Intent();
				data.putExtra("params", message);
				deliverResult(activity, PAY_REQUEST_CODE, PAY_RESULT_ERROR, data);
			}
		});
	}

	public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onActivityResume(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityDestroy(Activity activity) {
	}

	/** What the system does when the pay screen finishes: the starting activity gets the result. */
	private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
		try {
			Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
					Intent.class);
			method.setAccessible(true);
			method.invoke(activity, requestCode, resultCode, data);
		} catch (Exception e) {
			throw new IllegalStateException("cannot hand the pay result to " + activity, e);
		}
	}
}

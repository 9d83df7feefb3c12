/*
 * Stand-in for the WiFi master key (Lantern) SDK: authorised login. login shows the stand-in
 * sign-in screen and sends a "login" WkSDKResp to the game's entry activity (the activity of the
 * app's package whose class is named WKEntryActivity): retCode 0 with the authorisation code
 * "opencode_<userId>", or retCode -2 with no code when cancelled.
 */
package com.lantern.auth.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lantern.auth.stub.WkSDKResp;

import standin.StandInScreen;

public class WkLogin {

	private static final String TAG = "wifi-standin";
	static final String VENDOR = "wifi";

	private WkLogin() {
	}

	public static void login(final Activity activity) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				answer(activity, new WkSDKResp("login", 0, "opencode_" + userId));
			}

			@Override
			public void onCancelled() {
				answer(activity, new WkSDKResp("login", -2, null));
			}
		});
	}

	/** Starts the app's WKEntryActivity with the answer, as the WiFi app would. */
	static void answer(Activity activity, WkSDKResp resp) {
		String entry = null;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (info.activities != null) {
				for (ActivityInfo a : info.activities) {
					if (a.name.endsWith(".WKEntryActivity")) {
						entry = a.name;
						break;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
		}
		if (entry == null) {
			Log.w(TAG, "no WKEntryActivity declared in " + activity.getPackageName() + "; dropped " + resp);
			return;
		}
		Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(), entry));
		activity.startActivity(resp.encode(intent));
	}
}

/*
 * Stand-in for Coolpad's account SDK. Sign-in shows the stand-in sign-in screen and answers an
 * authorisation code built from what was typed; Cancel answers onCancel.
 */
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;

import standin.StandInScreen;

public class Coolcloud {
	private final String appId;

	private Coolcloud(String appId) {
		this.appId = appId;
	}

	public static Coolcloud get(Context context, String appId) {
		return new Coolcloud(appId);
	}

	public GameAssistApi getGameAssistApi(Activity activity, GameAssistConfig config) {
		return new GameAssistApi();
	}

	public void login(Activity activity, Bundle options, Handler handler, final OnResultListener listener) {
		StandInScreen.signIn(activity, "Coolpad", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				Bundle response = new Bundle();
				// Unlike a real authorisation code, this is only the app id and typed token joined
				// by a dot: 123 and abc give 123.abc.
				response.putString("code", appId + "." + token);
				listener.onResult(response);
			}

			@Override
			public void onCancelled() {
				listener.onCancel();
			}
		});
	}

	public void loginNew(Activity activity, Bundle options, Handler handler, OnResultListener listener) {
		login(activity, options, handler, listener);
	}

	public void logout(Context context) {
	}
}

/*
 * Stand-in for Gionee's (Amigo) game SDK. Sign-in shows the stand-in sign-in screen; leaving
 * answers onQuit.
 */
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;

import com.gionee.gsp.GnEFloatingBoxPositionModel;

import standin.StandInScreen;

public final class GamePlatform {
	public interface LoginListener {
		void onSuccess(AccountInfo info);

		void onError(Object object);

		void onCancel();
	}

	private GamePlatform() {
	}

	/**
	 * Empty in this stub; the real init sets the SDK up with the API key.
	 */
	public static void init(Application application, String apiKey) {
	}

	public static void requestFloatWindowsPermission(Activity activity) {
	}

	public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
	}

	public static void loginAccount(Activity activity, boolean autoLogin, final LoginListener listener) {
		StandInScreen.signIn(activity, "Amigo", new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				AccountInfo info = new AccountInfo();
				info.mPlayerId = userId;
				info.mUserId = userId;
				info.mToken = token;
				listener.onSuccess(info);
			}

			@Override
			public void onCancelled() {
				listener.onCancel();
			}
		});
	}

	public static void quitGame(Activity activity, QuitGameCallback callback) {
		callback.onQuit();
	}
}

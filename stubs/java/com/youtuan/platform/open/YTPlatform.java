/*
 * Stand-in for the Youtuan platform SDK: the YTPlatform singleton. initSDK answers 200. YTLoginView
 * shows the shared stand-in sign-in screen and answers 107 with the account's open id, or 103 with
 * no account when cancelled. enterPayCenterView answers unpaid with 105. releaseRes answers 200.
 * The float ball and game data calls have nothing to do here.
 */
package com.youtuan.platform.open;

import android.content.Context;

import standin.StandInScreen;

public final class YTPlatform {

	private static final String VENDOR = "Youtuan";

	private static YTPlatform instance;

	private YTPlatform() {
	}

	public static synchronized YTPlatform getInstance() {
		if (instance == null) {
			instance = new YTPlatform();
		}
		return instance;
	}

	public void initSDK(Context context, String appId, String appKey, int type, String appSecret,
			boolean landscape, YTCallbackListener listener) {
		listener.callback(200);
	}

	public void YTLoginView(Context context, final YTLoginListener listener) {
		StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				listener.callback(107, new YTLogin(userId));
			}

			@Override
			public void onCancelled() {
				listener.callback(103, null);
			}
		});
	}

	public void enterPayCenterView(Context context, String serverId, String orderId, int amount,
			String productName, final YTCallbackListener listener) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.callback(105);
			}
		});
	}

	public void releaseRes(Context context, YTCallbackListener listener) {
		listener.callback(200);
	}

	public void collectGameData(Context context, int type, String serverId, String roleName,
			String roleLevel, String extra) {
	}

	public void YTShowFloat(Context context) {
	}

	public void YTHideFloat() {
	}

	public void YTRecycleFloat() {
	}
}

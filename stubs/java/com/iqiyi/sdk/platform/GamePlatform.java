/*
 * Stand-in for the iQiyi game SDK: the GamePlatform singleton. initPlatform answers onSuccess.
 * iqiyiUserLogin and iqiyiChangeAccount show the shared stand-in sign-in screen and answer
 * loginResult(1, user); a cancelled login answers loginResult(0, null), a cancelled account change
 * changeAccountCancle(). iqiyiUserLogout answers exitGame(). iqiyiPayment answers unpaid with
 * paymentResult(0) and then leavePlatform(). Role reports, slider bar and lifecycle calls have
 * nothing to do here.
 */
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.content.Context;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

import standin.StandInScreen;

public final class GamePlatform {

	private static final String VENDOR = "iQiyi";

	private static GamePlatform instance;

	private LoginListener loginListener;
	private PayListener payListener;

	private GamePlatform() {
	}

	public static synchronized GamePlatform getInstance() {
		if (instance == null) {
			instance = new GamePlatform();
		}
		return instance;
	}

	public void initPlatform(Activity activity, String gameId, GamePlatformInitListener listener) {
		if (activity == null) {
			listener.onFail("no activity");
		} else {
			listener.onSuccess();
		}
	}

	public void addLoginListener(LoginListener listener) {
		loginListener = listener;
	}

	public void addPaymentListener(PayListener listener) {
		payListener = listener;
	}

	public void iqiyiUserLogin(Activity activity) {
		signIn(activity, false);
	}

	public void iqiyiChangeAccount(Activity activity) {
		signIn(activity, true);
	}

	public void iqiyiUserLogout(Activity activity) {
		if (loginListener != null) {
			loginListener.exitGame();
		}
	}

	public void iqiyiPayment(Activity activity, int money, String roleId, String serverId,
			String developerInfo, String orderId) {
		StandInScreen.pay(VENDOR, orderId, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				if (payListener != null) {
					payListener.paymentResult(0);
					payListener.leavePlatform();
				}
			}
		});
	}

	public void initSliderBar(Activity activity) {
	}

	public void enterGame(Context context, String serverId) {
	}

	public void createRole(Context context, String serverId) {
	}

	public void onActivityResume() {
	}

	public void onActivityPause() {
	}

	public void onActivityDestroy() {
	}

	private void signIn(Activity activity, final boolean changeAccount) {
		StandInScreen.signIn(activity, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				if (loginListener != null) {
					loginListener.loginResult(1, new GameUser(userId, token));
				}
			}

			@Override
			public void onCancelled() {
				if (loginListener == null) {
					return;
				}
				if (changeAccount) {
					loginListener.changeAccountCancle();
				} else {
					loginListener.loginResult(0, null);
				}
			}
		});
	}
}

/*
 * Stand-in for the 4399 operate SDK: the operate center. Init answers at once; login and switch
 * account show the stand-in sign-in screen and answer with the typed account (a cancel answers
 * unsuccessful with RESULT_CANCELLED); recharge answers unpaid; the quit question answers "quit";
 * phone binding answers that no phone is bound, as no such service is here.
 */
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

import standin.StandInScreen;

public class OperateCenter {

	private static final String TAG = "4399-standin";
	private static final String VENDOR = "4399";
	static final int RESULT_OK = 0;
	static final int RESULT_CANCELLED = 18;
	static final int RESULT_UNPAID = 6;
	static final int RESULT_NOT_BOUND = 1;

	public interface OnInitGloabListener {
		void onInitFinished(boolean isLogined, User presentUser);

		void onSwitchUserAccountFinished(boolean isSwitchedAccount, User userResult);

		void onUserAccountLogout(boolean isLoggedOut, int resultCode);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean isSuccessful, int resultCode, User userInfo);
	}

	public interface OnPhoneBindResultListener {
		void onPhoneBindResult(int resultCode, String resultDesc);
	}

	public interface OnCheckPhoneBindStateListener {
		void onCheckPhoneBindState(int resultCode, String resultDesc);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean isSuccessful, int resultCode, String resultDesc);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean isShouldQuit);
	}

	private static OperateCenter instance;

	private OperateCenterConfig config;
	private User user;

	private OperateCenter() {
	}

	public static synchronized OperateCenter getInstance() {
		if (instance == null) {
			instance = new OperateCenter();
		}
		return instance;
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		Log.d(TAG, "init gameKey=" + (config == null ? null : config.gameKey));
		if (listener != null) {
			listener.onInitFinished(isLogin(), user);
		}
	}

	public boolean isLogin() {
		return user != null;
	}

	public void login(Context context, final OnLoginFinishedListener listener) {
		StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String token, String account) {
				user = new User(userId, account, token);
				listener.onLoginFinished(true, RESULT_OK, user);
			}

			@Override
			public void onCancelled() {
				listener.onLoginFinished(false, RESULT_CANCELLED, null);
			}
		});
	}

	public void switchAccount(Context context, OnLoginFinishedListener listener) {
		user = null;
		login(context, listener);
	}

	public void bindPhone(Context context, OnPhoneBindResultListener listener) {
		listener.onPhoneBindResult(RESULT_NOT_BOUND, VENDOR + " stand-in: no phone binding service");
	}

	public void checkBindPhoneState(OnCheckPhoneBindStateListener listener) {
		listener.onCheckPhoneBindState(RESULT_NOT_BOUND, VENDOR + " stand-in: no phone bound");
	}

	/**
	 * The amount and product name only reach the log here, and no pay screen shows them, while the
	 * 4399 SDK charges the player that amount.
	 */
	public void recharge(Context context, int amount, String order, String productName,
			final OnRechargeFinishedListener listener) {
		Log.d(TAG, "recharge amount=" + amount + " product=" + productName);
		StandInScreen.pay(VENDOR, order, new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				listener.onRechargeFinished(false, RESULT_UNPAID, message);
			}
		});
	}

	public void shouldQuitGame(Context context, OnQuitGameListener listener) {
		listener.onQuitGame(true);
	}

	public void logout() {
		user = null;
	}

	public void destroy() {
		user = null;
	}
}

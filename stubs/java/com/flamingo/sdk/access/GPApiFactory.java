/*
 * Stand-in for the Guopan (flamingo) SDK: the SDK entry. initSdk answers 0 when an app id and key
 * are given (2, config error, when not); login shows the stand-in sign-in screen and answers 0
 * with the typed account kept for getLoginUin and getLoginToken, or 1 when cancelled; buy answers
 * unpaid (2); exit answers the exit choice (1); uploadPlayerInfo answers 0.
 */
package com.flamingo.sdk.access;

import android.content.Context;
import android.util.Log;

import standin.StandInScreen;

public class GPApiFactory {

	private static final GPApi API = new GPApi();

	private GPApiFactory() {
	}

	public static GPApi getGPApi() {
		return API;
	}

	public static class GPApi {
		private static final String TAG = "guopan-standin";
		private static final String VENDOR = "guopan";

		private String loginUin;
		private String loginToken;
		private IGPSDKInnerEventObserver innerEventObserver;

		GPApi() {
		}

		public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
			boolean configured = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
			observer.onInitFinish(new GPSDKInitResult(configured ? 0 : 2));
		}

		public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
			innerEventObserver = observer;
		}

		public void login(Context context, final IGPUserObsv observer) {
			StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
				@Override
				public void onSignedIn(String userId, String token, String account) {
					loginUin = userId;
					loginToken = token;
					observer.onFinish(new GPUserResult(0, account));
				}

				@Override
				public void onCancelled() {
					observer.onFinish(new GPUserResult(1, "cancelled"));
				}
			});
		}

		public String getLoginUin() {
			return loginUin;
		}

		public String getLoginToken() {
			return loginToken;
		}

		public void buy(GPSDKGamePayment payment, final IGPPayObsv observer) {
			Log.d(TAG, "buy " + payment.mItemName + " price=" + payment.mItemPrice);
			StandInScreen.pay(VENDOR, payment.mSerialNumber, new StandInScreen.Unpaid() {
				@Override
				public void onUnpaid(String message) {
					observer.onPayFinish(new GPPayResult(2, message));
				}
			});
		}

		public void exit(IGPExitObsv observer) {
			observer.onExitFinish(new GPExitResult(1));
		}

		public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
			Log.d(TAG, "uploadPlayerInfo " + info.mPlayerId + " " + info.mPlayerNickName);
			observer.onUploadFinish(new GPUploadPlayerInfoResult(0));
		}
	}
}

/*
 * Stand-in for the OPPO game-center SDK: the GameCenterSDK singleton. doLogin shows the shared
 * stand-in sign-in screen and keeps the account; doGetTokenAndSsoid then answers
 * {"token","ssoid","channel","adId"} for it and doGetUserInfo checks that token and ssoid. A
 * cancelled sign-in answers onFailure with code 1010. Both pay calls answer unpaid through
 * onFailure with code 1012 (1011 for an amount that is not positive). onExit confirms the exit at
 * once.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInScreen;

public final class GameCenterSDK {

	private static final String VENDOR = "OPPO";
	private static final int CODE_NOT_SIGNED_IN = 1009;
	private static final int CODE_CANCELLED = 1010;
	private static final int CODE_BAD_ORDER = 1011;
	private static final int CODE_NOT_PAID = 1012;

	private static GameCenterSDK instance;

	private String appSecret;
	private String token;
	private String ssoid;
	private String account;

	private GameCenterSDK() {
	}

	/**
	 * Keeps only the secret, which nothing else here reads, and ignores the context, unlike the
	 * OPPO SDK, whose init sets it up with that context.
	 */
	public static synchronized void init(String appSecret, Context context) {
		getInstance().appSecret = appSecret;
	}

	public static synchronized GameCenterSDK getInstance() {
		if (instance == null) {
			instance = new GameCenterSDK();
		}
		return instance;
	}

	public void doLogin(Context context, final ApiCallback callback) {
		StandInScreen.signIn(context, VENDOR, new StandInScreen.SignIn() {
			@Override
			public void onSignedIn(String userId, String userToken, String name) {
				ssoid = userId;
				token = userToken;
				account = name;
				callback.onSuccess("login success: " + name);
			}

			@Override
			public void onCancelled() {
				callback.onFailure("login cancelled", CODE_CANCELLED);
			}
		});
	}

	public void doGetTokenAndSsoid(ApiCallback callback) {
		if (token == null) {
			callback.onFailure("not signed in", CODE_NOT_SIGNED_IN);
			return;
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("ssoid", ssoid);
			obj.put("channel", VENDOR.toLowerCase());
			obj.put("adId", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onSuccess(obj.toString());
	}

	public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
		if (token == null || !token.equals(param.getToken()) || !ssoid.equals(param.getSsoid())) {
			callback.onFailure("token and ssoid do not match a signed-in user", CODE_NOT_SIGNED_IN);
			return;
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("ssoid", ssoid);
			obj.put("userName", account);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onSuccess(obj.toString());
	}

	public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
		answerUnpaid(payInfo, callback);
	}

	public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
		answerUnpaid(payInfo, callback);
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		callback.exitGame();
	}

	public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
		if (param.getRoleId() == null || param.getRoleId().isEmpty()) {
			callback.onFailure("role id is empty", CODE_BAD_ORDER);
			return;
		}
		callback.onSuccess("reported " + param);
	}

	private void answerUnpaid(PayInfo payInfo, final ApiCallback callback) {
		if (payInfo.getAmount() <= 0) {
			callback.onFailure("amount must be positive", CODE_BAD_ORDER);
			return;
		}
		StandInScreen.pay(VENDOR, payInfo.getOrder() + " (" + payInfo.getAmount() + " fen)", new StandInScreen.Unpaid() {
			@Override
			public void onUnpaid(String message) {
				callback.onFailure(message, CODE_NOT_PAID);
			}
		});
	}
}

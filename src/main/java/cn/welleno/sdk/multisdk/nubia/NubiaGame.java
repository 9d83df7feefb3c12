/*
 * Adapts the shared CommonGame flow to the Nubia SDK (usesdk 5). onCreate stores the Activity and
 * inits the SDK once; each later call passes its own callback. The login uid and session id go to
 * onGotUserInfoByToken, the pay code becomes callPaySuccess or callPayFail, and a finished SDK
 * logout reaches the listener that logout stored. Login and pay need the init success.
 */
package cn.welleno.sdk.multisdk.nubia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.nubia.gamesdk.NubiaCallback;
import com.nubia.gamesdk.NubiaGameSdk;

/**
 * isInitSucc, activity, context, orderNumber, payInfo, logoutListener and cbListener are inherited
 * from CommonGame, which also calls doLogin, doSdkPay and doSdkLogout.
 */
public class NubiaGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = NubiaGame.class.getSimpleName();

	public NubiaGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	@Override
	protected void doLogin() {
		// Before init succeeds, or before onCreate has stored an Activity, login fails at once
		// with 1000 and the SDK is not called.
		if (!isInitSucc || activity == null) {
			onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			return;
		}
		// Each call gets its own callback, so a login result can only reach this handler and not
		// the pay or logout ones.
		NubiaGameSdk.login(activity, new NubiaCallback() {

			@Override
			public void onResult(int code, Bundle data) {
				Utils.debug(TAG, "login result code=" + code);
				if (code == NubiaGameSdk.RESULT_OK) {
					// The session id goes in as the token and the uid second, the order
					// onGotUserInfoByToken expects.
					onGotUserInfoByToken(data.getString("session_id"), data.getString("uid"));
				} else if (code == NubiaGameSdk.RESULT_CANCEL) {
					// 1001 marks a cancelled login and 1000 any other failure.
					onLoginFail(1001, "取消登录");
				} else {
					onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
				}
			}
		});
	}

	@Override
	protected void doSdkPay() {
		// Same guard for pay, failing with 2005 before the order Bundle is built.
		if (!isInitSucc || activity == null) {
			callPayFail(2005, "支付异常");
			return;
		}
		Bundle order = new Bundle();
		// Order fields go in a Bundle under the keys this SDK reads: order_no, amount and
		// product_name.
		order.putString("order_no", orderNumber);
		// The SDK takes the amount in fen: 12.5 becomes 1250.
		order.putInt("amount", (int) Math.round(payInfo.getAmount() * 100));
		order.putString("product_name", payInfo.getProductName());
		NubiaGameSdk.pay(activity, order, new NubiaCallback() {

			@Override
			public void onResult(int code, Bundle data) {
				Utils.debug(TAG, "pay result code=" + code);
				if (code == NubiaGameSdk.RESULT_OK) {
					callPaySuccess();
				} else if (code == NubiaGameSdk.RESULT_CANCEL) {
					// 2004 is a cancelled payment; any other failure is 2005 with the SDK's
					// "message" text, or a default when that key is absent.
					callPayFail(2004, "用户未完成支付操作");
				} else {
					callPayFail(2005, data.getString("message", "支付异常"));
				}
			}
		});
	}

	@Override
	protected void doSdkLogout() {
		NubiaGameSdk.logout(activity, new NubiaCallback() {

			@Override
			public void onResult(int code, Bundle data) {
				// logoutListener is read when the result arrives, so it reports to whichever
				// listener logout stored last; failures produce no callback.
				if (code == NubiaGameSdk.RESULT_OK && logoutListener != null) {
					logoutListener.onCallBack(2007, "用户退出账号");
				}
			}
		});
	}

	/**
	 * Keeps the listener for the SDK's logout result, which reports 2007.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		// Any missing piece returns silently: no SDK call and no callback to the listener.
		if (context == null || !(context instanceof Activity) || listener == null) {
			return;
		}
		this.context = context;
		activity = (Activity) context;
		// Stored before doSdkLogout so the logout callback finds it.
		logoutListener = listener;
		doSdkLogout();
	}

	@Override
	public void onCreate(Context context) {
		if (context == null || !(context instanceof Activity)) {
			return;
		}
		this.context = context;
		activity = (Activity) context;
		// Init is only requested while the flag is false, so a later onCreate retries after a
		// failed init but not after a success.
		if (!isInitSucc) {
			NubiaGameSdk.init(activity, configInfo.getAppid(), configInfo.getAppkey(), new NubiaCallback() {

				@Override
				public void onResult(int code, Bundle data) {
					Utils.debug(TAG, "init result code=" + code);
					// Assigned on every init result, so a failed init clears the flag and login
					// and pay are refused.
					isInitSucc = code == NubiaGameSdk.RESULT_OK;
				}
			});
		}
	}

	/**
	 * This SDK needs nothing on start, restart or stop.
	 */
	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onResume(Context context) {
		// Resume, pause and destroy are forwarded only for Activity contexts; any other context is
		// ignored.
		if (context instanceof Activity) {
			NubiaGameSdk.onResume((Activity) context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (context instanceof Activity) {
			NubiaGameSdk.onPause((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		if (context instanceof Activity) {
			NubiaGameSdk.onDestroy((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		// Only stores the listener; this class never reads cbListener itself.
		cbListener = listener;
	}
}

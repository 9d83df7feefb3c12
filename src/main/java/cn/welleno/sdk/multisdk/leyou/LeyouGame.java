/*
 * Adapts the shared CommonGame flow to the Leyou SDK (usesdk 3). onCreate stores the Activity and
 * starts init with one listener, through which every later result arrives: the login uid and
 * token go to onGotUserInfoByToken, pay results become callPaySuccess or callPayFail, and the
 * logout notice reaches the listener that logout stored. Login and pay need the init success
 * that sets isInitSucc.
 */
package cn.welleno.sdk.multisdk.leyou;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.leyou.sdk.LeyouListener;
import com.leyou.sdk.LeyouSDK;

/**
 * isInitSucc, activity, context, orderNumber, payInfo, logoutListener and cbListener are inherited
 * from CommonGame, which also calls doLogin, doSdkPay and doSdkLogout.
 */
public class LeyouGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = LeyouGame.class.getSimpleName();

	public LeyouGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	/**
	 * Passed once to init, after which the SDK calls a separate method here for each kind of
	 * result.
	 */
	private LeyouListener leyouListener = new LeyouListener() {

		@Override
		public void onInitResult(int code) {
			Utils.debug(TAG, "init result code=" + code);
			// Assigned on every init result, so a failed init clears the flag and login and pay
			// are refused.
			isInitSucc = code == LeyouSDK.CODE_SUCCESS;
		}

		@Override
		public void onLoginResult(int code, String uid, String token) {
			Utils.debug(TAG, "login result code=" + code);
			if (code == LeyouSDK.CODE_SUCCESS) {
				// onGotUserInfoByToken takes the token first and the uid second, the reverse of
				// this callback's order.
				onGotUserInfoByToken(token, uid);
			} else if (code == LeyouSDK.CODE_CANCEL) {
				// 1001 marks a cancelled login and 1000 any other failure.
				onLoginFail(1001, "取消登录");
			} else {
				onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			}
		}

		@Override
		public void onPayResult(int code, String msg) {
			Utils.debug(TAG, "pay result code=" + code + ",msg=" + msg);
			if (code == LeyouSDK.CODE_SUCCESS) {
				callPaySuccess();
			} else if (code == LeyouSDK.CODE_CANCEL) {
				// 2004 is a cancelled payment and 2005 any other failure; the SDK's msg is only
				// logged, not passed on.
				callPayFail(2004, "用户未完成支付操作");
			} else {
				callPayFail(2005, "支付异常");
			}
		}

		@Override
		public void onLogout() {
			// No listener is stored until logout has been called, so a logout notice before that
			// is dropped.
			if (logoutListener != null) {
				logoutListener.onCallBack(2007, "用户退出账号");
			}
		}
	};

	@Override
	protected void doLogin() {
		// Before init succeeds, or before onCreate has stored an Activity, login fails at once
		// with 1000 and the SDK is not called.
		if (!isInitSucc || activity == null) {
			onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			return;
		}
		LeyouSDK.getInstance().login(activity);
	}

	@Override
	protected void doSdkPay() {
		// Same guard for pay, failing with 2005 before any amount is computed.
		if (!isInitSucc || activity == null) {
			callPayFail(2005, "支付异常");
			return;
		}
		// The SDK takes the amount in fen: 12.5 becomes 1250.
		int amount = (int) Math.round(payInfo.getAmount() * 100);
		// The outcome arrives later through onPayResult on leyouListener.
		LeyouSDK.getInstance().pay(activity, orderNumber, amount, payInfo.getProductName());
	}

	@Override
	protected void doSdkLogout() {
		LeyouSDK.getInstance().logout(activity);
	}

	/**
	 * Keeps the listener for the SDK's logout notice, which reports 2007.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		// Any missing piece returns silently: no SDK call and no callback to the listener.
		if (context == null || !(context instanceof Activity) || listener == null) {
			return;
		}
		this.context = context;
		activity = (Activity) context;
		// Stored before doSdkLogout so onLogout can report to it.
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
			LeyouSDK.getInstance().init(activity, configInfo.getAppid(), configInfo.getAppkey(),
					leyouListener);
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
			LeyouSDK.getInstance().onResume((Activity) context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (context instanceof Activity) {
			LeyouSDK.getInstance().onPause((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		if (context instanceof Activity) {
			LeyouSDK.getInstance().onDestroy((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		// Only stores the listener; this class never reads cbListener itself.
		cbListener = listener;
	}
}

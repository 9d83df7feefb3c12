/*
 * Adapts the shared CommonGame flow to the Diyibo SDK (usesdk 14). onCreate stores the Activity
 * and inits the SDK with one listener; every later result comes back through it, told apart by
 * action. The login uid and token go to onGotUserInfoByToken, pay codes become callPaySuccess or
 * callPayFail, and the logout result reaches the listener that logout stored. Login and pay need
 * the init success.
 */
package cn.welleno.sdk.multisdk.diyibo;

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

import com.diyibo.sdk.DYBResultListener;
import com.diyibo.sdk.DiyiboPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * isInitSucc, activity, context, orderNumber, payInfo, logoutListener and cbListener are inherited
 * from CommonGame, which also calls doLogin, doSdkPay and doSdkLogout.
 */
public class DiyiboGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = DiyiboGame.class.getSimpleName();

	public DiyiboGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	/**
	 * Handed to init, so the SDK reports init, login, pay and logout through this one object, told
	 * apart by action.
	 */
	private DYBResultListener dybListener = new DYBResultListener() {

		@Override
		public void onResult(int action, int code, String json) {
			Utils.debug(TAG, "result action=" + action + ",code=" + code + ",json=" + json);
			JSONObject obj;
			// Null or malformed json becomes an empty object, so the opt calls below yield "" or
			// their defaults instead of throwing.
			try {
				obj = new JSONObject(json == null ? "{}" : json);
			} catch (JSONException e) {
				obj = new JSONObject();
			}
			switch (action) {
			case DiyiboPlatform.ACTION_INIT:
				// Assigned on every init result, so a failed init clears the flag and doLogin and
				// doSdkPay refuse to run.
				isInitSucc = code == DiyiboPlatform.CODE_SUCCESS;
				break;
			case DiyiboPlatform.ACTION_LOGIN:
				if (code == DiyiboPlatform.CODE_SUCCESS) {
					// onGotUserInfoByToken takes the token first and the uid second; a missing key
					// arrives as "".
					onGotUserInfoByToken(obj.optString("token"), obj.optString("uid"));
				} else if (code == DiyiboPlatform.CODE_CANCEL) {
					// 1001 marks a cancelled login and 1000 any other failure, the same codes the
					// other channel adapters use.
					onLoginFail(1001, "取消登录");
				} else {
					onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
				}
				break;
			case DiyiboPlatform.ACTION_PAY:
				if (code == DiyiboPlatform.CODE_SUCCESS) {
					callPaySuccess();
				} else if (code == DiyiboPlatform.CODE_CANCEL) {
					// 2004 is a cancelled payment; any other failure is 2005 with the SDK's "msg"
					// text or a default message.
					callPayFail(2004, "用户未完成支付操作");
				} else {
					callPayFail(2005, obj.optString("msg", "支付异常"));
				}
				break;
			case DiyiboPlatform.ACTION_LOGOUT:
				// Only a successful logout with a stored listener reports 2007; failed logouts
				// produce no callback.
				if (code == DiyiboPlatform.CODE_SUCCESS && logoutListener != null) {
					logoutListener.onCallBack(2007, "用户退出账号");
				}
				break;
			// Actions this adapter does not know are ignored.
			default:
				break;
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
		DiyiboPlatform.getInstance().login(activity);
	}

	@Override
	protected void doSdkPay() {
		// Same guard for pay, failing with 2005 before any order is built.
		if (!isInitSucc || activity == null) {
			callPayFail(2005, "支付异常");
			return;
		}
		JSONObject order = new JSONObject();
		try {
			order.put("cp_order_id", orderNumber);
			// The SDK takes the amount in fen: 12.5 becomes 1250.
			order.put("amount", (int) Math.round(payInfo.getAmount() * 100));
			order.put("product_name", payInfo.getProductName());
		} catch (JSONException e) {
			callPayFail(2005, "支付异常");
			return;
		}
		// The outcome arrives later in dybListener under ACTION_PAY.
		DiyiboPlatform.getInstance().pay(activity, order.toString());
	}

	@Override
	protected void doSdkLogout() {
		DiyiboPlatform.getInstance().logout(activity);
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
		// Stored before doSdkLogout so the SDK's logout result finds it in dybListener.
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
		// Init is only requested while the flag is false, so a later onCreate tries again after a
		// failed init but not after a success.
		if (!isInitSucc) {
			DiyiboPlatform.getInstance().init(activity, configInfo.getAppid(), configInfo.getAppkey(),
					dybListener);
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
			DiyiboPlatform.getInstance().onResume((Activity) context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (context instanceof Activity) {
			DiyiboPlatform.getInstance().onPause((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		if (context instanceof Activity) {
			DiyiboPlatform.getInstance().onDestroy((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		// Only stores the listener; this class never reads cbListener itself.
		cbListener = listener;
	}
}

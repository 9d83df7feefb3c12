/*
 * Adapts the shared CommonGame flow to the Yilewan SDK (usesdk 9). onCreate stores the Activity
 * and inits the SDK, whose answer sets isInitSucc; login and pay need it. The login uid and token
 * go to onGotUserInfoByToken, pay results become callPaySuccess or callPayFail, and the SDK's exit
 * notice reaches the listener that logout stored.
 */
package cn.welleno.sdk.multisdk.yilewan;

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

import com.yilewan.sdk.YLWExitListener;
import com.yilewan.sdk.YLWLoginListener;
import com.yilewan.sdk.YLWPayListener;
import com.yilewan.sdk.YLWSdk;

public class YilewanGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = YilewanGame.class.getSimpleName();

	public YilewanGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	@Override
	protected void doLogin() {
		// activity is set only by onCreate or logout, so without both it and a successful init the
		// login fails at once with 1000.
		if (!isInitSucc || activity == null) {
			onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			return;
		}
		// A new listener is made for each login call; either of its callbacks ends the login.
		YLWSdk.getInstance().login(activity, new YLWLoginListener() {

			@Override
			public void onLoginSuccess(String uid, String token) {
				Utils.debug(TAG, "login success uid=" + uid);
				onGotUserInfoByToken(token, uid);
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				Utils.debug(TAG, "login failed code=" + code + ",msg=" + msg);
				// ERROR_CANCEL becomes 1001; any other error becomes 1000 with the localized
				// get_user_fail text, and the SDK's message is only logged.
				if (code == YLWSdk.ERROR_CANCEL) {
					onLoginFail(1001, "取消登录");
				} else {
					onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
				}
			}
		});
	}

	@Override
	protected void doSdkPay() {
		if (!isInitSucc || activity == null) {
			callPayFail(2005, "支付异常");
			return;
		}
		// The SDK takes the amount as a float, so getAmount() is narrowed; e.g. 6.0 becomes 6.0f.
		YLWSdk.getInstance().pay(activity, orderNumber, payInfo.getAmount().floatValue(),
				payInfo.getProductName(), new YLWPayListener() {

					@Override
					public void onPaySuccess(String orderId) {
						// The orderId the SDK returns is not used; the success callback carries no
						// data.
						callPaySuccess();
					}

					@Override
					public void onPayFailed(int code, String msg) {
						Utils.debug(TAG, "pay failed code=" + code + ",msg=" + msg);
						// Cancel becomes 2004; every other code becomes 2005 with fixed text, and
						// the SDK's message goes only to the debug log.
						if (code == YLWSdk.ERROR_CANCEL) {
							callPayFail(2004, "用户未完成支付操作");
						} else {
							callPayFail(2005, "支付异常");
						}
					}
				});
	}

	@Override
	protected void doSdkLogout() {
		// The exit listener reads logoutListener when the notice arrives, so it reports to the
		// listener stored by the latest logout call.
		YLWSdk.getInstance().logout(activity, new YLWExitListener() {

			@Override
			public void onExit() {
				if (logoutListener != null) {
					logoutListener.onCallBack(2007, "用户退出账号");
				}
			}
		});
	}

	/**
	 * Keeps the listener for the SDK's exit notice, which reports 2007.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		// A non-Activity context or a null listener returns without any callback.
		if (context == null || !(context instanceof Activity) || listener == null) {
			return;
		}
		this.context = context;
		activity = (Activity) context;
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
		if (!isInitSucc) {
			// This init answers through its return value, so isInitSucc is set right here; a false
			// result makes the next onCreate try again.
			isInitSucc = YLWSdk.getInstance().init(activity, configInfo.getGameId(),
					configInfo.getAppkey());
			Utils.debug(TAG, "init " + isInitSucc);
		}
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onResume(Context context) {
		// Lifecycle calls are passed on only for Activity contexts; others are ignored.
		if (context instanceof Activity) {
			YLWSdk.getInstance().onResume((Activity) context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (context instanceof Activity) {
			YLWSdk.getInstance().onPause((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		if (context instanceof Activity) {
			YLWSdk.getInstance().onDestroy((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		cbListener = listener;
	}
}

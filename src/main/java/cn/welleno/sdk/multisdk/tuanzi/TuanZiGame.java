/*
 * Adapts the shared CommonGame flow to the TuanZi SDK (usesdk 13). onCreate stores the Activity
 * and inits the SDK with one listener that receives every later result: the user's token and id
 * go to onGotUserInfoByToken, pay codes become callPaySuccess or callPayFail, and the logout
 * notice reaches the listener that logout stored. Login and pay need the init success.
 */
package cn.welleno.sdk.multisdk.tuanzi;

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

import com.tuanzi.game.TZGameSDK;
import com.tuanzi.game.TZSdkListener;
import com.tuanzi.game.TZUser;

public class TuanZiGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = TuanZiGame.class.getSimpleName();

	public TuanZiGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	/**
	 * The one listener handed to init; all of its callbacks work on the inherited CommonGame state
	 * (context, isInitSucc, logoutListener), so no login, pay or logout result can arrive before
	 * onCreate has passed it to the SDK.
	 */
	private TZSdkListener tzListener = new TZSdkListener() {

		@Override
		public void onInitResult(boolean success) {
			Utils.debug(TAG, "init " + success);
			// isInitSucc stays false until this callback arrives; until then doLogin fails with
			// 1000, doSdkPay with 2005, and each onCreate calls init again.
			isInitSucc = success;
		}

		@Override
		public void onLoginSuccess(TZUser user) {
			// A null user is reported as a failed login (1000) because onGotUserInfoByToken needs
			// both the token and the user id.
			if (user == null) {
				onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
				return;
			}
			onGotUserInfoByToken(user.getToken(), user.getUserId());
		}

		@Override
		public void onLoginCancel() {
			onLoginFail(1001, "取消登录");
		}

		@Override
		public void onPayResult(int code, String msg) {
			Utils.debug(TAG, "pay result code=" + code + ",msg=" + msg);
			// PAY_SUCCESS becomes success, PAY_CANCEL becomes 2004, and any other code becomes
			// 2005 carrying the SDK's own message.
			if (code == TZGameSDK.PAY_SUCCESS) {
				callPaySuccess();
			} else if (code == TZGameSDK.PAY_CANCEL) {
				callPayFail(2004, "用户未完成支付操作");
			} else {
				callPayFail(2005, msg);
			}
		}

		@Override
		public void onLogout() {
			// With no earlier logout call there is no listener, so the notice is dropped.
			if (logoutListener != null) {
				logoutListener.onCallBack(2007, "用户退出账号");
			}
		}
	};

	@Override
	protected void doLogin() {
		// activity is set only by onCreate or logout, so a login before either of them fails here.
		if (!isInitSucc || activity == null) {
			onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			return;
		}
		TZGameSDK.login(activity);
	}

	@Override
	protected void doSdkPay() {
		if (!isInitSucc || activity == null) {
			callPayFail(2005, "支付异常");
			return;
		}
		// Order number and amount are read from the inherited orderNumber and payInfo fields.
		TZGameSDK.pay(activity, orderNumber, payInfo.getAmount(), payInfo.getProductName());
	}

	@Override
	protected void doSdkLogout() {
		TZGameSDK.logout(activity);
	}

	/**
	 * Keeps the listener for the SDK's logout notice, which reports 2007.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		// A non-Activity context or a null listener returns without any callback, since the SDK's
		// logout needs an Activity.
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
		// Skips a second init once it has succeeded, for example when onCreate runs again.
		if (!isInitSucc) {
			TZGameSDK.init(activity, configInfo.getAppid(), configInfo.getAppkey(), tzListener);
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
			TZGameSDK.onResume((Activity) context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (context instanceof Activity) {
			TZGameSDK.onPause((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
		if (context instanceof Activity) {
			TZGameSDK.onDestroy((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		cbListener = listener;
	}
}

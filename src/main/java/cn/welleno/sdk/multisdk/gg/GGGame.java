/*
 * Adapts the shared CommonGame login and payment flow to JOSdk. The constructor initialises the
 * SDK once, and only when it is given an Application. onCreate stores the Activity that doLogin
 * and doSdkPay need, and the pause, resume and destroy hooks forward that Activity's lifecycle to
 * the SDK. A login token goes on to onGotUserInfoByToken, while the payment outcome arrives later
 * through onActivityResult.
 */
package cn.welleno.sdk.multisdk.gg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.iplay.josdk.JOSdk;
import com.iplay.josdk.interfaces.LoginListener;
import com.iplay.josdk.pay.PayScreenOrientation;

public class GGGame extends CommonGame implements MultiSDKLifeMangeInterface, MultiSDKCallBackInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKOnIntentInterface {
	protected static final String TAG = GGGame.class.getSimpleName();

	public static GGGame newInstance(Context context, ConfigInfo configInfo) {
		return new GGGame(context, configInfo);
	}

	public GGGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		// Initialisation runs only while isInitSucc is false and the context is an Application; an
		// Activity context skips it here.
		if (!isInitSucc && context instanceof Application) {
			Utils.debug(TAG, "sdk init");
			JOSdk.getInstance();
			JOSdk.init((Application) context, configInfo.getGameId(), "debug");
			isInitSucc = true;
		}
	}

	@Override
	protected void doLogin() {
		// Until onCreate has stored an Activity, the request is dropped and neither login callback
		// runs.
		if (activity != null) {
			JOSdk.getInstance().login(activity, new LoginListener() {
				@Override
				public void onFail(int code, String message) {
					Utils.debug(TAG, "gg sdk login fail");
					// Every SDK failure, whatever its code, is reported as 1000 with a message
					// looked up by resource name.
					onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
				}

				@Override
				public void onSuccess(int code, String token) {
					Utils.debug(TAG, "gg sdk login success");
					// Only the token is passed on; the second argument is left empty.
					onGotUserInfoByToken(token, "");
				}
			});
		}
	}

	@Override
	public void onStart(Context context) {

	}

	@Override
	public void onRestart(Context context) {

	}

	@Override
	public void onPause(Context context) {
		if (context != null && context instanceof Activity) {
			JOSdk.getInstance().onActivityPaused((Activity) context);
		}
	}

	@Override
	public void onResume(Context context) {
		if (context != null && context instanceof Activity) {
			JOSdk.getInstance().onActivityResume((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onDestroy(Context context) {
		if (context != null && context instanceof Activity) {
			JOSdk.getInstance().onActivityDestroy((Activity) context);
		}
	}

	@Override
	public void onCreate(Context context) {
		if (context != null && context instanceof Activity) {
			// Storing the Activity here is what lets doLogin and doSdkPay act; both do nothing
			// until this has run.
			this.context = context;
			activity = (Activity) context;
			JOSdk.getInstance().onActivityCreate(activity, null);
		}
	}

	@Override
	protected void doSdkLogout() {

	}

	@Override
	protected void doSdkPay() {
		// Price and amount are sent as strings, orderNumber fills two arguments, and the pay
		// screen is fixed to landscape.
		if (activity != null && !activity.isFinishing()) {
			JOSdk.getInstance().pay(activity, payInfo.getProductMsg(), payInfo.getProductName(),
					String.valueOf(payInfo.getProductPrice()), String.valueOf(payInfo.getAmount()), orderNumber, orderNumber,
					payInfo.getCount(), PayScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	public void onIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Utils.debug(TAG, "Pay onActivityResult-->requestCode=" + requestCode + ",resultCode=" + resultCode);
		// Only request code 10000 is handled. Within it, result 9 logs the intent's params extra
		// and reports failure 2004, result 0 reports success, and any other result is ignored.
		if (requestCode == 10000) {
			String pay_result;
			if (resultCode == 9) {
				// 支付错误
				String message = intent.getStringExtra("params");
				pay_result = String.format("pay_result: %s params: %s", "payError", message);
				Utils.debug(TAG, "pay_resul=" + pay_result);
				callPayFail(2004, "支付异常");
			} else if (resultCode == 0) {
				callPaySuccess();
			}
		}
	}

	@Override
	public void setCallBackListener(final SDKCallBackListener cbListener) {
		this.cbListener = cbListener;
	}

}

/*
 * Adapts the shared CommonGame flow to TcyOpenApi. The constructor does the application-level
 * init. onCreate does the activity-level init and registers one listener, and the lifecycle hooks
 * forward to the matching TcyOpenApi activity calls. Login, pay and logout only start SDK actions.
 * Their outcomes arrive later in tcySDKListener, which turns result codes into the inherited
 * login, pay and logout callbacks, so onCreate must run with an Activity before any result can be
 * delivered.
 */
package cn.welleno.sdk.multisdk.tcy;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.ct108.open.TcyOpenApi;
import com.ct108.opensdk.plugin.TcySDKListener;
import com.ct108.plugin.TcyBusinessContent;

import java.util.Hashtable;

public class TcyGame extends CommonGame implements MultiSDKInterface,
	MultiSDKLifeMangeInterface, MultiSDKCallBackInterface,
	MultiSDKMoreLifeManageInterface {
    public static final String TAG = TcyGame.class.getSimpleName();

    private boolean isInitSucc;

    public TcyGame(Context context, ConfigInfo config) {
	super(context, config);
	if (context != null) {
	    // Application-level init runs once per instance when a context is given; the
	    // activity-level init follows in onCreate.
	    TcyOpenApi.initInApplicaton(context);
	    Utils.debug(TAG, "TcyGameSdk init");
	}
    }

    public static TcyGame newInstance(Context context, ConfigInfo config) {
	return new TcyGame(context, config);

    }

    @Override
    protected void doLogin() {
	// Concurrent login requests on the same instance enter the SDK one at a time; the outcome
	// comes back through tcySDKListener case 1 or 2, not from this call.
	synchronized (this) {
	    TcyOpenApi.login();
	}
    }

    @Override
    protected void doSdkLogout() {

    }

    @Override
    protected void doSdkPay() {
	String productName = payInfo.getProductName();
	// The amount is multiplied by 100 and rounded to whole fen, so 12.5 becomes 1250.
	int price = (int) Math.round(payInfo.getAmount() * 100); // 将价格由元转为分
	TcyBusinessContent tcyBusinessContent = new TcyBusinessContent();
	// The game's own orderNumber is attached as the external order number of the SDK order.
	tcyBusinessContent.setOutOrderNo(orderNumber);
	tcyBusinessContent.setPrice(price);
	tcyBusinessContent.setUserId(TcyOpenApi.getUserId());
	tcyBusinessContent.setProductName(productName);
	TcyOpenApi.payForProduct(tcyBusinessContent);
    }

    @Override
    public void logout(Context context, UserInfo userInfo,
	    SDKCallBackListener listener) {
	this.context = context;
	logoutListener = listener;
	// Only the context and listener are recorded here; the logout result reaches logoutListener
	// later through tcySDKListener case 5.
	TcyOpenApi.exit();
    }

    @Override
    public void onCreate(Context context) {
	// Only an Activity context is stored and used for init; any other context is ignored, and the
	// listener is then never registered.
	if (context != null && context instanceof Activity) {
	    this.context = context;
	    activity = (Activity) context;

	    TcyOpenApi.onActivityCreate(context);
	    TcyOpenApi.initInActivity(context, tcySDKListener);
	}
    }

    @Override
    public void onDestroy(Context context) {
	if (context != null) {
	    TcyOpenApi.onActivityDestroy(context);
	}
    }

    @Override
    public void onPause(Context context) {
	if (context != null) {
	    TcyOpenApi.onActivityPause(context);
	}
    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onResume(Context context) {
	if (context != null) {
	    TcyOpenApi.onActivityResume(context);
	}
    }

    @Override
    public void onStart(Context context) {
	if (context != null) {
	    TcyOpenApi.onActivityStart(context);
	}
    }

    @Override
    public void onStop(Context context) {

    }

    /**
     * Single receiver for every SDK result; codes not listed below are only logged.
     */
    private TcySDKListener tcySDKListener = new TcySDKListener() {
	@Override
	public void onCallback(int resultCode, int stateCode, String message,
		Hashtable<String, String> extendInfo) {
	    Utils.debug(TAG, "onCallback-->resultCode=" + resultCode
		    + ",statusCode=" + stateCode + ",msg=" + message);
	    switch (resultCode) {
	    case 1:// 获取用户信息成功
		// Token and user id are read back from TcyOpenApi rather than from extendInfo, then passed
		// to the inherited onGotUserInfoByToken.
		String token = TcyOpenApi.getAccessToken();
		String userId = String.valueOf(TcyOpenApi.getUserId());
		onGotUserInfoByToken(token, userId);
		break;
	    case 2:// 获取用户信息失败
		// Reports code 1000 with the get_user_fail string resolved through the stored context.
		loginListener.onFailture(1000,
			ResUtil.getResStr(context, "get_user_fail"));
		break;
	    case 5:// 退出账号
		if (logoutListener != null) {
		    logoutListener.onCallBack(2007, "用户退出账号");
		}
		break;
	    case 8:// 支付成功
		callPaySuccess();
		break;
	    case 9:// 支付取消
		callPayFail(2004, "用户未完成支付操作");
		break;
	    // Code 12 is reported as a pay failure with 2003, while the cancel in case 9 uses 2004.
	    case 12:
		callPayFail(2003, "用户未完成支付操作");
		break;
	    default:
		break;
	    }
	}

    };

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
	cbListener = listener;
    }

}

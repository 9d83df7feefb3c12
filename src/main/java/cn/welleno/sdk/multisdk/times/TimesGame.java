/*
 * Adapts CommonGame to the TimesApi wrapper. onCreate with an Activity stores it and starts init,
 * whose outcome arrives in dispatchListener and sets the inherited isInitSucc flag; login, logout,
 * pay and account switching do nothing until that flag is true. Account results come back through
 * dispatchListener, while each pay call passes hjResultDispatchListener to turn pay codes into
 * callPaySuccess or callPayFail. getHJPayInfo builds the request from the inherited payInfo,
 * orderNumber and optional roleInfo. Lifecycle and intent hooks forward to the matching TimesApi
 * calls.
 */
package cn.welleno.sdk.multisdk.times;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.haojiesdk.wrapper.bean.HJOrderInfo;
import com.haojiesdk.wrapper.bean.HJPayInfo;
import com.haojiesdk.wrapper.bean.HJUserInfo;
import com.haojiesdk.wrapper.listener.HJResultDispatchListener;
import com.timessdk.wrapper.imp.TimesApi;

import java.math.BigDecimal;

public class TimesGame extends CommonGame implements MultiSDKInterface,
	MultiSDKCallBackInterface, MultiSDKLifeMangeInterface,
	MultiSDKMoreLifeManageInterface, MultiSDKSwitchAccountInterface,
	MultiSDKOnIntentInterface {

    /** 支付回调URL */
    private static String PAY_UOTIFY_URI = "http://callback.example/icallback.php/icallback/ICallback43";

    public TimesGame(Context context, ConfigInfo configInfo) {
	super(context, configInfo);
    }

    /**
     * Receives init and account results. Codes -1 and 0 set isInitSucc, which gates login, logout,
     * pay and account switching in this class.
     */
    private HJResultDispatchListener<HJUserInfo> dispatchListener = new HJResultDispatchListener<HJUserInfo>() {
	@Override
	public void dispatchResult(int code, String message, HJUserInfo obj) {
	    Utils.debug("CommonGame", "times result--> code="
		    + code + ",message=" + message);
	    switch (code) {
	    case -1:
		isInitSucc = false;
		break;
	    case 0:
		isInitSucc = true;
		break;
	    case 1:
		// A success that carries no user object is dropped with no callback; otherwise its token
		// and user id go to onGotUserInfoByToken.
		if (obj != null) {
		    String token = obj.getToken();
		    String userId = obj.getUserId();
		    onGotUserInfoByToken(token, userId);
		}
		break;
	    case 2:
		onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
		break;
	    case 3:
		// A cancelled login is told apart from a failed one by code 1001 instead of 1000.
		onLoginFail(1001, "取消登录");
		break;
	    case 7:
		if (logoutListener != null) {
		    logoutListener.onCallBack(2007, "用户退出账号");
		}
		break;
	    // The account-switch notice goes to cbListener from setCallBackListener, not to
	    // logoutListener.
	    case 18:
		if (cbListener != null) {
		    cbListener.onCallBack(2006, "用户切换账号");
		}
	    default:
		break;
	    }
	}
    };

    /**
     * Passed with each pay call; the SDK's message is forwarded as the failure text.
     */
    private HJResultDispatchListener<HJOrderInfo> hjResultDispatchListener = new HJResultDispatchListener<HJOrderInfo>() {
	@Override
	public void dispatchResult(int code, String message, HJOrderInfo obj) {
	    Utils.debug("CommonGame",
		    "times pay result--> code=" + code + ",message=" + message);
	    switch (code) {
	    case 10:// 支付成功
		callPaySuccess();
		break;
	    case 11:// 支付取消
		callPayFail(2004, message);
		break;
	    // A failed payment uses 2010, a cancelled one 2004.
	    case 12:// 支付失败
		callPayFail(2010, message);
	    default:
		break;
	    }
	}
    };

    private HJPayInfo getHJPayInfo() {
	HJPayInfo hjPayInfo = new HJPayInfo();
	// The amount is passed as held in payInfo, with no unit conversion.
	hjPayInfo.setMoneyAmount(new BigDecimal(payInfo.getAmount())); // 支付金额
	hjPayInfo.setProductName(payInfo.getProductName());
	hjPayInfo.setProductDesc(payInfo.getProductMsg());
	// orderNumber goes into the extension field, and the callback address comes from the static
	// PAY_UOTIFY_URI.
	hjPayInfo.setPayExt(orderNumber);// 透传的支付额外扩展数据
	hjPayInfo.setNotifyUri(PAY_UOTIFY_URI);// 支付回调地址
	hjPayInfo.setCpInfo(ResUtil.getResStr(context, "company"));
	// Without roleInfo, the role, level, server and app name fields stay unset.
	if (roleInfo != null) { // 角色相关信息
	    hjPayInfo.setAppUserId(String.valueOf(roleInfo.getRoleId()));// 角色ID
	    hjPayInfo.setAppUserName(roleInfo.getRoleName());// 角色名称
	    hjPayInfo.setAppUserLevel(String.valueOf(roleInfo.getRolelevel())); // 角色等级
	    hjPayInfo.setServerId(String.valueOf(roleInfo.getZoneId()));// 服务器id
	    hjPayInfo.setAppName(ResUtil.getResStr(context, "app_name"));// 游戏名称
	}
	return hjPayInfo;
    }

    private void initSdk() {
	// Uses the activity stored by onCreate; the result arrives in dispatchListener as code -1 or
	// 0.
	TimesApi.getInstance().init(activity, dispatchListener);
    }

    @Override
    protected void doLogin() {
	// Before init succeeds the request is silently ignored, so no login result will arrive.
	if (isInitSucc) {
	    TimesApi.getInstance().login();
	}
    }

    @Override
    protected void doSdkLogout() {
	if (isInitSucc) {
	    TimesApi.getInstance().exitGame();
	}
    }

    @Override
    protected void doSdkPay() {
	// Also needs the Activity from onCreate; if either check fails, no pay result is reported at
	// all.
	if (!isInitSucc || activity == null) {
	    return;
	}
	HJPayInfo hjPayInfo = getHJPayInfo();
	TimesApi.getInstance().pay(activity, hjPayInfo,
		hjResultDispatchListener);
    }

    @Override
    public void logout(Context context, UserInfo userInfo,
	    SDKCallBackListener listener) {
	// Needs an Activity context and a listener; otherwise it returns without storing anything or
	// calling the SDK.
	if (context == null || !(context instanceof Activity)
		|| listener == null) {
	    return;
	}
	this.context = context;
	logoutListener = listener;
	// When init has succeeded, the result arrives through dispatchListener code 7.
	doSdkLogout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	TimesApi.getInstance().onActivityResult(activity, requestCode,
		resultCode, data);
    }

    @Override
    public void onCreate(Context context) {
	if (context == null || !(context instanceof Activity)) {
	    return;
	}
	this.context = context;
	activity = (Activity) context;
	initSdk();
    }

    @Override
    public void onDestroy(Context context) {
	// Callers must pass an Activity; the cast throws ClassCastException for any other context, as
	// in the lifecycle forwards below.
	TimesApi.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void onIntent(Intent intent) {

    }

    @Override
    public void onNewIntent(Intent intent) {
	TimesApi.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Context context) {
	TimesApi.getInstance().onPause((Activity) context);
    }

    @Override
    public void onRestart(Context context) {
	TimesApi.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onResume(Context context) {
	TimesApi.getInstance().onResume((Activity) context);
    }

    @Override
    public void onStart(Context context) {
	TimesApi.getInstance().onStart((Activity) context);
    }

    @Override
    public void onStop(Context context) {
	TimesApi.getInstance().onStop((Activity) context);
    }

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
	// A null listener is ignored, so an earlier one stays in place.
	if (listener != null) {
	    cbListener = listener;
	}
    }

    @Override
    public void switchAccount(Context context, UserInfo userInfo,
	    ResultListener listener) {
	// The switch result arrives through dispatchListener code 18 and is reported to cbListener.
	if (isInitSucc) {
	    TimesApi.getInstance().switchAccount();
	}
    }

}

/*
 * Connects the PPayCenter login, payment and lifecycle calls to the CommonGame flow. onCreate must
 * run first with an Activity: it stores the context and initialises PPayCenter, and a login before
 * that comes back as code 8888. A successful login keeps openUid and token, passes them to
 * onGotUserInfoByToken, and logout and payment then reuse openUid. Results from the SDK are turned
 * into loginListener, cbListener or callPaySuccess/callPayFail calls.
 */
package cn.welleno.sdk.multisdk.papasdk;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.business.LoginResult;
import com.papa91.pay.pa.business.PPayCenter;
import com.papa91.pay.pa.business.PaayArg;
import com.papa91.pay.pa.dto.LogoutResult;

/**
 * @describe 啪啪IGame
 */
public class PapaGame extends CommonGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface, MultiSDKDataInterface,
		MultiSDKCallBackInterface, MultiSDKMoreLifeManageInterface {

	private final static String TAG = "PapaGame";

	/**
	 * Set only by a login result of 1001 and stays 0 before that; logout and payment both send
	 * this value to the SDK.
	 */
	private int openUid;
	private String token;

	public PapaGame(Context context, ConfigInfo configinfo) {
		super(context, configinfo);
		Utils.showLog(Utils.DEBUG, TAG, "papasdk init");
	}

	public static PapaGame newInstance(Context context, ConfigInfo configinfo) {
		return new PapaGame(context, configinfo);
	}

	@Override
	public void doLogin() {
		PPayCenter.login(context, new PPLoginCallBack() {
			@Override
			public void onLoginFinish(LoginResult loginResult) {
				Utils.debug(TAG, loginResult.toString());
				// Codes 1000, 1002 and 8888 all report failure code 1000 and 1003 reports 1001 as
				// a cancel; any other code only reaches the debug log above.
				switch (loginResult.getCode()) {
				case 1000: // 失败
					if (null != loginListener) {
						loginListener.onFailture(1000, "appid为空");
					}
					break;
				case 1001: // 成功
					openUid = loginResult.getOpenUid();
					token = loginResult.getToken();
					// The numeric uid is passed as text, so openUid 12345 becomes "12345";
					// loginFinish then tells the SDK the login has been handled.
					onGotUserInfoByToken(token, String.valueOf(openUid));
					PPayCenter.loginFinish(context);
					break;
				case 1002: // 失败
					String falureMess = loginResult.getMessage();
					if (null != loginListener) {
						loginListener.onFailture(1000, falureMess);
					}
					break;
				case 1003: // 取消
					if (null != loginListener) {
						loginListener.onFailture(1001, "登录取消!");
					}
					break;
				case 8888: // init之前调用了登录
					if (null != loginListener) {
						loginListener.onFailture(1000, "登录失败！沒有初始化！");
					}
					break;
				}
			}
		});
	}

	@Override
	protected void doSdkLogout() {
		// Without an Activity context nothing is sent and no callback fires.
		if (context != null && context instanceof Activity) {
			PPayCenter.loginOut((Activity) context, openUid,
					new PpaLogoutCallback() {
						@Override
						public void onLoginOut(LogoutResult loginOut) {
							// Only result 1001 reaches cbListener, as 2007; every other logout
							// result is dropped.
							if (loginOut.getCode() == 1001) {
								if (null != cbListener) {
									cbListener.onCallBack(2007,
														"用户退出账号");
								}
							}
						}
					});
		}
	}

	@Override
	protected void doSdkPay() {
		PaayArg paaArg = new PaayArg();
		if (payInfo != null) {
			paaArg.APP_NAME = configInfo.getGameName();
			paaArg.APP_ORDER_ID = orderNumber;
			// A positive amount is used as is; otherwise unit price times count is used, so price
			// 6 and count 3 gives 18, and concatenating "" turns it into the string the SDK field
			// takes.
			if (payInfo.getAmount() > 0) {
				paaArg.MONEY_AMOUNT = payInfo.getAmount()+"";
			} else {
				paaArg.MONEY_AMOUNT = payInfo.getProductPrice()*payInfo.getCount()+"";
			}
			paaArg.NOTIFY_URI = "http://callback.example/icallback.php/icallback/ICallback31";
			paaArg.PRODUCT_ID = payInfo.getProductId();
			paaArg.PRODUCT_NAME = payInfo.getProductName();
			if (payInfo.getUserInfo() != null) {
				// District is always 0; server, user id and nickname come from the role's UserInfo
				// and stay unset when there is none.
				paaArg.APP_DISTRICT = 0;
				paaArg.APP_SERVER = payInfo.getUserInfo().getZoneId();
				paaArg.APP_USER_ID = payInfo.getUserInfo().getUserId();
				paaArg.APP_USER_NAME = payInfo.getUserInfo().getNickName();
			}
			paaArg.PA_OPEN_UID = openUid;
			// The same order number goes out both as the order id and as the extension field.
			paaArg.APP_EXT1 = orderNumber;
		}
		PPayCenter.pay(paaArg, new PPayCallback() {// 支付
					@Override
					public void onPayFinished(int result) {
						Utils.showLog(Utils.DEBUG, TAG, "支付结果:" + result);
						// Codes 1001 to 1012 are parameter errors that are only logged, with no
						// callback. 5000 reports success, 5001 and 5002 both report 2004, and 5003
						// (pending) is only logged.
						switch (result) {
						case 1001:
							Utils.debug(TAG, "参数错误:回调函数未配置");
							break;
						case 1002:
							Utils.debug(TAG, "参数错误:金额无效");
							break;
						case 1004:
							Utils.debug(TAG, "参数错误:游戏名称无效");

							break;
						case 1005:
							Utils.debug(TAG, "参数错误:APP_APP_ORDER_ID无效");
							break;
						case 1006:
							Utils.debug(TAG, "参数错误:APP_USER_ID无效");
							break;
						case 1007:
							Utils.debug(TAG, "参数错误:APP_USER_NAME无效");
							break;
						case 1008:
							Utils.debug(TAG, "参数错误:NOTIFY_URI无效");
							break;
						case 1009:
							Utils.debug(TAG, "参数错误:OPEN_UID无效");
							break;
						case 1010:
							Utils.debug(TAG, "参数错误:PRODUCT_ID无效");
							break;
						case 1011:
							Utils.debug(TAG, "参数错误:PRODUCT_NAME无效");
							break;
						case 1012:
							Utils.debug(TAG, "参数错误:APP_KEY无效");
							break;
						case 5000:
							callPaySuccess();
							break;
						case 5001:
							callPayFail(2004,"支付失败");
							break;
						case 5002:
							callPayFail(2004,"支付取消");
							break;
						case 5003:
							Utils.debug(TAG, "支付等待");

							break;
						}
					}
				});
	}

	@Override
	public void setCallBackListener(SDKCallBackListener cbListener) {
		// A null listener is ignored, so the one already set stays in place.
		if (cbListener != null) {
			this.cbListener = cbListener;
		}
	}

	/*
	 * (non-Javadoc) Activity生命周期方法
	 */
	@Override
	public void onStart(Context context) {

	}

	@Override
	public void onResume(Context context) {
		 // Resume and pause are forwarded unchanged to PPayCenter.
		 PPayCenter.onResume(context);
	}

	@Override
	public void onPause(Context context) {
		 PPayCenter.onPause(context);
	}

	@Override
	public void onStop(Context context) {

	}

	@Override
	public void onDestroy(Context context) {
		PPayCenter.destroy();	
	}

	@Override
	public void onCreate(Context context) {
		// The context is stored even when it is not an Activity, but the SDK is only initialised
		// for an Activity.
		this.context = context;
		if (context != null && context instanceof Activity) {
			PPayCenter.init((Activity) context);
		}
	}

	@Override
	public void onRestart(Context context) {
	
	}
	/*
	 * End生命周期方法
	 */

	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener cbListener) {
		// Both fields are set before doSdkLogout because it reads context and cbListener from
		// them.
		this.context = context;
		this.cbListener = cbListener;
		doSdkLogout();
	}

	@Override
	public void submitRoleData(Context context, UserInfo roleInfo) {
		this.context = context;
		if (roleInfo != null) {
			// Every call first sends the role to the Go backend and then calls both createRole and
			// enterGame, with district 0 and the role's nickname and zone.
			submitRoleDataToGo(context, roleInfo);
			PPayCenter.createRole(roleInfo.getNickName(), 0,
					roleInfo.getZoneId());
			PPayCenter.enterGame(roleInfo.getNickName(), 0,
					roleInfo.getZoneId());
		}
	}
}

/*
 * Adapts the shared CommonGame login, pay and lifecycle flow to the Huawei HMSAgent SDK. onCreate
 * stores the context and connects. A login requested before the connect succeeds sets isTryAgain,
 * so the connect callback starts the login. Pay builds a signed PayReq and maps the result to the
 * base class success or fail callbacks. After a successful connect, resume and pause show and hide
 * the float window, and role data goes to Huawei and to the base class.
 */
package cn.welleno.sdk.multisdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.Locale;

public class HuaweiGame extends CommonGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface, MultiSDKMoreLifeManageInterface,
		MultiSDKCallBackInterface, MultiSDKDataInterface {

	public static final String TAG = HuaweiGame.class.getSimpleName();
	
	/**
	 * Set only when connect reports 0; it gates doLogin and the float window calls.
	 */
	private boolean initSdk = false;
	
	/**
	 * Set in the update callback, so later successful connects skip the check. A connect that
	 * succeeds before that callback runs starts another check.
	 */
	private boolean hasCheckUpdate = false;
	
	private static final String payCallbackUrl = "http://pay.example/icallback.phpicallback/ICallback19";
	
	public HuaweiGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		
		// HMSAgent.init runs only for an Application context; any other context skips it.
		if(context != null && (context instanceof Application)){
			HMSAgent.init((Application)context);
			Utils.debug(TAG, "HMSAgent.init");
		}
	}

	@Override
	protected void doLogin() {
		if(!initSdk) {
			// Login cannot start yet, so the flag makes the connect callback call huaweiLogin once
			// connected.
			isTryAgain = true;
			huaweiInit();
		} else {
			huaweiLogin();
		}
	}

	@Override
	protected void doSdkLogout() {
	}

	@Override
	protected void doSdkPay() {
		// Locale.US forces a '.' separator; e.g. an amount of 6 becomes "6.00".
		String strPrice = String.format(Locale.US, "%.2f", payInfo.getAmount());
		PayReq params = new PayReq();
		params.productName = payInfo.getProductName();
		params.productDesc = payInfo.getProductMsg();
		params.applicationID = configInfo.getAppid();
		params.merchantId = configInfo.getCpId();
		params.requestId = orderNumber;
		params.amount = strPrice;
		params.merchantName = ResUtil.getResStr(context, "company");
		params.country = "CN";
		params.currency = "CNY";
		params.sdkChannel = 3;
		params.serviceCatalog = "X6";
		params.url = payCallbackUrl;
		
		Utils.debug(TAG, "HuaweiPay doSdkPay-->params=" + params.toString());
		
		// The sign is built from the params as set above, so a field changed after this line is
		// not covered by it.
		params.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(params), configInfo.getAppSecret());
		
		Utils.debug(TAG, "HuaweiPay doSdkPay-->params.sign=" + params.sign);
		
		HMSAgent.Pay.pay(params, new PayHandler() {
			@Override
			public void onResult(int retCode, PayResultInfo payInfo) {
				String ErrMsg = "PayInfo is Null";
				
				if(payInfo != null){
					ErrMsg= payInfo.getErrMsg();
					Utils.debug(TAG, "HuaweiPay result-->payInfo=" + payInfo.toString());
				}
				
				Utils.debug(TAG, "HuaweiPay result-->retCode=" + retCode + ",ErrMsg=" + ErrMsg);
				
				if(retCode == 0){	// 支付成功
					callPaySuccess();
				} else if(retCode == -1005 || retCode == 30002 || retCode == 30005) {	// 这些返回码不回调失败
				} else {	// 支付失败
					callPayFail(retCode, ErrMsg);
				}
			}
		});
	}

	public void huaweiInit() {
		// The lock only covers starting the connect; the callbacks run later outside it.
		synchronized (HuaweiGame.this) {
			// With a non-Activity context nothing happens: initSdk stays false and a pending login
			// never starts.
			if(context != null && ((context instanceof Activity))) {
				activity = (Activity)context;
				HMSAgent.connect(this.activity, new ConnectHandler() {	// 建立华为 SDK Connect 连接
					
					@Override
					public void onConnect(int retCode) {
						Utils.debug(TAG, "onConnect to huawei rst:"+ retCode);
						
						if (retCode == 0){	// 初始化成功
							initSdk = true;
							
							Utils.debug(TAG, "init huawei SDK SUCCESS!");
							
							if(!hasCheckUpdate){
								HMSAgent.checkUpdate(activity, new CheckUpdateHandler(){
		
									@Override
									public void onResult(int rst) {
										Utils.debug(TAG, "check app update rst:"+ rst);
										
										hasCheckUpdate = true;
									}
								});
							}
							
							if(isTryAgain) {
								// Cleared before logging in so a later reconnect does not log in
								// again.
								isTryAgain = false;
								huaweiLogin();
							}
						} else if(retCode == 13) {	// 重新连接
							// Starts a fresh connect; for any other failure code initSdk stays
							// false and nothing else happens.
							huaweiInit();
						}
					}
				});
			}
		}
	}
	
	public void huaweiLogin(){
		synchronized (HuaweiGame.this) {
			Utils.debug(TAG, "huaweiLogin");
			HMSAgent.Game.login(new LoginHandler() {
	
				@Override
				public void onResult(int retCode, GameUserData gameUserData) {
					
					Utils.debug(TAG, "huaweiLogin result --> retCode=" + retCode);
					switch (retCode) {
					case 0:	// 登录成功
						if (gameUserData != null) {
							Utils.debug(TAG, "huaweiLogin Success! userData=" + gameUserData.toString());
							
							HMSAgent.Game.showFloatWindow(activity);
							
							// The base class gets an empty token and the Huawei player id.
							onGotUserInfoByToken("", gameUserData.getPlayerId());
						} else {
							onLoginFail(1000, "登录失败！");
						}
						break;
					case 7003:
					case 7004:	// 重新登录
						// Each such result sends another login request.
						huaweiLogin();
						break;
					default:
						onLoginFail(1000, "登录失败！retCode=" + retCode);
						break;
					}
				}
	
				@Override
				public void onChange() {
					// An account switch is passed to the listener as code 2006, only if a listener
					// is set.
					if (cbListener != null) {
						cbListener.onCallBack(2006, "用户切换账号");
					}
				}
	
			}, 1);
		}
	}
	
	@Override
	public void onCreate(Context context) {
		this.context = context;
		huaweiInit();
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onPause(Context context) {
		// The context is cast to Activity, so this assumes the lifecycle is driven by an Activity.
		if(initSdk){
			HMSAgent.Game.hideFloatWindow((Activity) context);
		}
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onResume(Context context) {
		if(initSdk){
			HMSAgent.Game.showFloatWindow((Activity) context);
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		this.cbListener = listener;
	}

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		// With null userInfo nothing goes to Huawei or to the base class.
		if(userInfo != null) {
			GamePlayerInfo playerInfo = new GamePlayerInfo();
			playerInfo.rank = String.valueOf(userInfo.getGame_grade());
			playerInfo.role = userInfo.getNickName();
			playerInfo.area = userInfo.getZoneName();
			HMSAgent.Game.savePlayerInfo(playerInfo, new SaveInfoHandler() {
				
				@Override
				public void onResult(int retCode) {
					Utils.debug(TAG, "角色数据提交结果-->retCode=" + retCode);
				}
			});
			// Runs at once, without waiting for the Huawei save result, which is only logged.
			super.submitRoleDataToGo(context, userInfo);
		}
	}
}

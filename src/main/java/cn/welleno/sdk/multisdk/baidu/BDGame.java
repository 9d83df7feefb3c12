/*
 * Adapts the game's common login, pay, logout and lifecycle calls to the static BDGameSDK. The
 * constructor parses the app id and key and, when given an Application, prepares the SDK. onCreate
 * then initialises it with an Activity, and the success callback sets the static sdkInitOK flag
 * and registers the account-switch and session-invalid listeners. Login and the pause, resume and
 * destroy hooks do nothing until that flag is set. Login fills uid and token, buildOrderInfo later
 * stamps the uid on orders, and account events reach the game through cbListener.
 */
package cn.welleno.sdk.multisdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

public class BDGame extends CommonGame implements MultiSDKLifeMangeInterface, MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface {
	public static final String TAG = BDGame.class.getSimpleName();
	
	/**
	 * Because the flag is static, all instances share it: once one instance has initialised the
	 * SDK, later instances skip init in onCreate.
	 */
	private static boolean sdkInitOK = false;
	
	/**
	 * This field is set only by a successful account switch while a listener is present and is
	 * never cleared, so every later login on this instance skips the float view.
	 */
	private boolean switchAcc = false;
	private int appId;
	private String appKey;
	private String token;
	private String uid;
	
	
	public BDGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		
		try {
			// A non-numeric app id leaves appId at 0, which makes onCreate skip init and leaves
			// login inert.
			appId = Integer.parseInt(configInfo.getAppid());
			appKey = configInfo.getAppkey();
			Utils.debug(TAG,"new BDGame -- > appId = "+appId+",appKey="+appKey);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		if (context instanceof Application) {
			BDGameSDK.initApplication((Application) context);
		}
	}
	
	
	/**
	 * Returns null when payInfo is missing or the order number is empty, and doSdkPay then sends
	 * nothing. The price goes in as truncated cents, e.g. 12.5 becomes 1250. The order number is
	 * repeated as the extra info, and the uid comes from the last login.
	 */
	private PayOrderInfo buildOrderInfo() {
		PayOrderInfo paymentInfo = null;
		if ( payInfo != null && !Utils.isEmpty(orderNumber)) {
			paymentInfo = new PayOrderInfo();
			paymentInfo.setCooperatorOrderSerial(orderNumber);
			paymentInfo.setProductName(payInfo.getProductName());
			paymentInfo.setTotalPriceCent(Math.round(payInfo.getAmount()*100d));
			paymentInfo.setRatio(1);
			paymentInfo.setExtInfo(orderNumber);
			paymentInfo.setCpUid(uid);
		}
		return paymentInfo;
	}
	
	public static BDGame newInstance(Context context, ConfigInfo configInfo) {
		return new BDGame(context, configInfo);
	}
	
	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only result code 0 is acted on, and it is reported with 2006, the same code the
				// switch-account listener sends.
				if (resultCode == 0 ) {  
					Toast.makeText(context, "会话失效，请重新登录", Toast.LENGTH_LONG).show();
					Utils.debug(TAG, "会话失效，请重新登录");
					if (cbListener!=null) {
						cbListener.onCallBack(2006, "用户切换账号");
					}
				}
			}
		});
	}
	
	@Override
	public void doLogin() {
		if (context instanceof Activity) {
			activity = (Activity)context;
			if (sdkInitOK) {
				Utils.debug(TAG, "Call Baidu Login!");
				BDGameSDK.login(activity, new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, Void extraData) {
						
						Log.d("login", "this resultCode is " + resultCode);
						
						switch (resultCode) {
						case -20: // login canceled
							Utils.debug(TAG,"取消登录");
							onLoginFail(1001, "取消登录");
							break;
						// Login completes inside the authentication-state callback, whose own
						// result is logged but not checked. uid and token are read from the SDK
						// there and passed on either way.
						case 0: // login succeeded
							
							BDGameSDK.queryLoginUserAuthenticateState(activity.getApplicationContext(), new IResponse<Integer>() {
								
								@Override
								public void onResponse(int resultCode, String resultDesc,
										Integer extraData) {
									Log.i("queryLoginUserAuthenticateState", "resultCode: " + resultCode + "==" + extraData);
									uid = BDGameSDK.getLoginUid();
									token = BDGameSDK.getLoginAccessToken();
									onGotUserInfoByToken(token, uid);
									if (!switchAcc) {
										
										BDGameSDK.showFloatView(activity);
									}
									
								}
							});
							break;
						default:
							Utils.debug(TAG, "登录失败");
							onLoginFail(1000, "登录失败");
							break;
						}

					}
				});
				
			}
		}
	}

	
	@Override
	protected void doSdkLogout() {
		
	}
	
	@Override
	public void doSdkPay() {
		if (context instanceof Activity){
			activity = (Activity)context;
			PayOrderInfo bdPayOrderInfo = buildOrderInfo();
			if (bdPayOrderInfo != null) {
				BDGameSDK.pay(activity, bdPayOrderInfo, null, new IResponse<PayOrderInfo>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
						
						// Code 0 reports success, and -30 and -31 report failure with the SDK's
						// code and text. -32 and any other code are only logged, so the game gets
						// no callback for them.
						switch (resultCode) {
						case 0: // pay succeeded
							callPaySuccess();
							break;

						case -31:
							callPayFail(resultCode, resultDesc);

							break;
						case -30:
							callPayFail(resultCode, resultDesc);
							break;
						case -32: // order submitted, result unknown
							Utils.debug(TAG,"订单已经提交，支付结果未知");

							break;
						default:
							Utils.debug(TAG,"订单已经提交，支付结果未知");
							break;
						}
					}
				});
			}
		}
		
	}


	/**
	 * The domain follows the static debug switch and the orientation follows the config. On result
	 * 0 the listeners are registered before the announcement is requested. Any other result clears
	 * sdkInitOK, so a later onCreate can retry.
	 */
	public void initBDGameSDK(final Activity activity, int appId, String appKey) {
		Utils.debug(TAG, "BaiDu_sdk init-->appId=" + appId);
		
		BDGameSDKSetting bdSetting = new BDGameSDKSetting();
		bdSetting.setAppID(appId);
		bdSetting.setAppKey(appKey);
		bdSetting.setDomain(ConfigInfo.isDebug()?BDGameSDKSetting.Domain.DEBUG:BDGameSDKSetting.Domain.RELEASE);
		bdSetting.setOrientation(configInfo.isLand()?BDGameSDKSetting.Orientation.LANDSCAPE:BDGameSDKSetting.Orientation.PORTRAIT);
		BDGameSDK.init(activity, bdSetting, new IResponse<Void>() {
			
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {

				switch (resultCode) {
				case 0:
					// 初始化成功
					Utils.debug(TAG,"BDSDK init success!");
					
					sdkInitOK = true;
					setSuspendWindowChangeAccountListener(activity);
					setSessionInvalidListener();
					BDGameSDK.getAnnouncementInfo(activity);
					break;
				default:
					sdkInitOK = false;
					Utils.debug(TAG,"BDSDK init Fail --> "+resultDesc);
					break;
				}
				
			}
		});
	}

	/**
	 * The context is cast to Activity. The listener given here replaces the one from
	 * setCallBackListener, so later switch and session events also go to it.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener cbListener) {
		this.context = context;
		this.cbListener = cbListener;
		
		BDGameSDK.gameExit(((Activity)context), new OnGameExitListener() {
			
			@Override
			public void onGameExit() {
				if (BDGame.this.cbListener != null) {
					BDGame.this.cbListener.onCallBack(2007, "用户退出账号");
				}
			}
		});
		
	}

	@Override
	public void onCreate(Context context) {
		Utils.debug(TAG, "BaiDu_sdk onCreate-->sdkInitOK" + sdkInitOK);
		// Init needs an app id above 0 and a non-empty key, and the context is cast to Activity.
		if (!sdkInitOK && appId > 0 && !Utils.isEmpty(appKey)) {
			initBDGameSDK((Activity)context, appId, appKey);
		}
	}

	@Override
	public void onDestroy(Context context) {
		if (sdkInitOK) {
			BDGameSDK.destroy();
			sdkInitOK = false;
		}
	}

	@Override
	public void onPause(Context context) {
		if (sdkInitOK) {
			BDGameSDK.onPause((Activity) context);
		}
	}

	@Override
	public void onRestart(Context context) {

	}

	@Override
	public void onResume(Context context) {
		if (sdkInitOK) {
			BDGameSDK.onResume((Activity) context);
		}
	}

	@Override
	public void onStart(Context context) {

	}

	@Override
	public void onStop(Context context) {

	}

	/**
	 * A null listener is ignored and the previous one is kept.
	 */
	@Override
	public void setCallBackListener(SDKCallBackListener cbListener) {
		if (cbListener != null) {
			this.cbListener = cbListener;
		}
	}


	
	public void setSuspendWindowChangeAccountListener(final Activity activity) {
		BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				Utils.debug(TAG, "百度切换账号-->" + resultDesc);
				switch (resultCode) {
				// Only the uid is refreshed here, not the token. switchAcc is set only when a
				// listener received the 2006 report.
				case 0: // account switched
					uid = BDGameSDK.getLoginUid();
					if (cbListener != null) {
						cbListener.onCallBack(2006, "用户切换账号");
						switchAcc = true;
					}
					break;
				case -20: // switch canceled
					Toast.makeText(context, "取消切换账号", Toast.LENGTH_LONG).show();
					Utils.debug(TAG, "取消切换账号");
					break;

				case -21: // switch failed
					Toast.makeText(context, "切换账号失败", Toast.LENGTH_LONG).show();
					Utils.debug(TAG, "切换账号失败");

					break;
				default:
					Toast.makeText(context, "切换账号失败", Toast.LENGTH_LONG).show();
					Utils.debug(TAG, "切换账号失败");
					break;
				}
			}

		});
	}
	



}

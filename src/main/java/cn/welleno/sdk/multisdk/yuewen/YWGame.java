/*
 * Connects the GO platform's login, payment, logout, lifecycle and role-data calls to the
 * YWGameSDK channel SDK. Login is lazy: the first login call runs YWGameSDK.init on the UI thread,
 * and the init callback stores the result and moves on to channel login. The code returned by
 * channel login is then exchanged for a GO account through GotUserInfoTask. Payment first gets a
 * GO order number through GotPayOrderTask, then passes it with the amount and product to
 * YWGameSDK.charge, and reports the channel result to the stored pay listener. The server id that
 * charge uses is set by submitRoleData, so role data should be submitted before paying.
 */
package cn.welleno.sdk.multisdk.yuewen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.common.task.GotUserInfoTask;
import cn.welleno.sdk.common.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import com.yw.game.bridge.IInitCallback;
import com.yw.game.bridge.YWGameLoginCallback;
import com.yw.game.bridge.YWGameLogoutCallback;
import com.yw.game.bridge.YWGameOnlineChargeCallback;
import com.yw.game.bridge.YWGameSDK;

/**
 * One instance holds one channel session. initSdk starts false, is set only by the init callback,
 * and gates the lifecycle forwards. Sid stays null until submitRoleData runs.
 */
public class YWGame implements MultiSDKInterface, MultiSDKLifeMangeInterface,
		MultiSDKCallBackInterface, MultiSDKDataInterface {
	/** 打印Tag */
	public static final String TAG = "GoGameSDK";
	/** 登陆监听对象 */
	private ResultListener loginListener;
	/** 支付监听对象 */
	private ResultListener payListener;
	/** Activity对象 */
	private Context context;
	/** 支付信息 */
	private PayInfo payInfo;
	/** GO平台回调对象 */
	private SDKCallBackListener cbListener;
	/** sdk配置信息 */
	private ConfigInfo configInfo;
	/** sdk是否已经成功初始化 */
	private boolean initSdk = false;
	/** 订单请求对象 */
	private GotPayOrderTask payTask;
	/** 用户信息请求对象 */
	private GotUserInfoTask userInfoTask;
	/** 服务器ID */
	private String Sid;

	/**
	 * 实例化YWGame对象
	 * 
	 * @param context
	 * @param configInfo
	 */
	public YWGame(Context context, ConfigInfo configInfo) {
		// The constructor only stores its arguments; no channel SDK call happens before login.
		Utils.showLog(Utils.DEBUG, TAG, "sdk init");
		this.configInfo = configInfo;
		this.context = context;
	}

	/**
	 * SdkPay(支付请求)
	 */
	private void SdkPay() {

		// Locking on this makes order creation and Login's channel call exclusive, but the charge
		// flow finishes asynchronously after the lock is released.
		synchronized (this) {
			payTask = GotPayOrderTask.newInstance();
			// The order is requested for the payInfo field that pay sets just before posting this
			// method, so a second pay call in between replaces it.
			payTask.doRequest(context, configInfo, payInfo,
					new PayInfoListener() {

						@Override
						public void onGotOrderNumber(String orderNumber) {
							// A null order number ends the flow with no charge and no listener
							// call.
							if (null != orderNumber) {
								// The bundle is built before charging so that the success branch
								// can return the GO order number under UserOrder, with Key 2001.
								final Bundle dataInfo = new Bundle();
								// 支付成功后返回服务器内订单号
								dataInfo.putInt("Key",
										2001);
								dataInfo.putString("UserOrder",
										orderNumber);
								// Charge receives Sid from submitRoleData, the amount converted to
								// float (an amount of 6 becomes 6.0f), and the GO order number as
								// the merchant order.
								YWGameSDK.charge(Sid, payInfo.getAmount()
										.floatValue(), payInfo.getProductId(),
										payInfo.getProductName(), orderNumber,
										new YWGameOnlineChargeCallback() {

											public void rechargeCallBack(
													int result) {

												// Result 1 means success, and -1 and 0 both report
												// failure code 1 with an empty message; any other
												// value reports nothing.
												switch (result) {

												case 1:
													if (null != payListener) {
														payListener
																.onSuccess(dataInfo);
													}
													break;
												case -1:
													if (null != payListener) {
														payListener
																.onFailture(
																		1,
																		"");
													}
													break;

												case 0:
													if (null != payListener) {
														payListener
																.onFailture(
																		1,
																		"");
													}
													break;
												default:
													break;

												}

											}

										});

							}
						}

						@Override
						public void onGotFail(int code, String msg) {
							Utils.showLog(Utils.DEBUG, TAG, "支付失败！code= " + code
									+ ",msg=" + msg);
							if (null != payListener) {
								// Any failure to get the GO order is reported as 2004; the
								// underlying code and message only reach the log.
								payListener.onFailture(2004,
										"用户未完成支付操作");
							}
						}
					});
		}

	}

	/**
	 * initSdk(初始化SDK)
	 */
	private void initSdk() {

		// Init needs context to be an Activity. login stores its context before posting this call,
		// so the cast uses the latest login context.
		YWGameSDK.init((Activity) context, configInfo.getAppid(), false, true,
				new IInitCallback() {

					@Override
					public void initCompleted(boolean result) {
						// The flag records the reported result, but Login runs either way. A
						// failed init still tries channel login, and the next login call retries
						// init.
						initSdk=result;
						Login();

					}

				});

	}

	/**
	 * 实例化YWGame对象
	 * 
	 * @param context
	 * @param configInfo
	 * @return
	 */
	public static YWGame newInstance(Context context, ConfigInfo configInfo) {
		return new YWGame(context, configInfo);
	}

	/**
	 * onGotUserInfoByToken(请求GO服务器登录)
	 * 
	 * @param Token
	 * @param uin
	 */
	private void onGotUserInfoByToken(String Token,String uin) {
		Utils.showLog(Utils.DEBUG, TAG, "登录GO服务器");
		// GO平台获取用户信息
		userInfoTask = GotUserInfoTask.newInstance();
		// The channel token and uin go to the GO server with the config, and the listener turns
		// the reply into the login listener's success or failure.
		userInfoTask.doRequest(context, configInfo, Token,uin,
				new UserInfoListener() {
					@Override
					public void onGotUserInfo(SdkUserInfo usrInfo) {

						// A null or invalid user info is handled like a request failure: code 1000
						// with the localized get_user_fail string.
						if (null == usrInfo || !usrInfo.isValid()) {
							// 获取失败
							if (null != loginListener) {
								loginListener
										.onFailture(
												1000,
												ResUtil.getResStr(context,
														"get_user_fail"));
							}
						} else {
							// 获取数据成功 进入游戏
							Utils.showLog(Utils.DEBUG, TAG, "登录成功！返回"+",UserID:"+usrInfo.getUserId()+",GoUserID:"+usrInfo.getGoUserId());
							// The login time is saved under INSTALLATION/LogTime before the
							// listener is told of success.
							SPUtil.saveSysMap(context,
									"INSTALLATION",
									"LogTime",
									usrInfo.getLoginTime());

							// 写入登陆账户
							final Bundle bundle = new Bundle();
							// The success bundle carries the GO account and the GO user id, not
							// the channel's own ids.
							bundle.putString("Account",
									usrInfo.getGoUserAccount());
							bundle.putString("UserId",
									usrInfo.getGoUserId());
							if (null != loginListener) {

								loginListener.onSuccess(bundle);
							}
						}
					}

					@Override
					public void onGotFail(int code, String msg) {
						if (null != loginListener) {
							loginListener.onFailture(1000,
									ResUtil.getResStr(context,
											"get_user_fail"));
						}
					}
				});
	}

	@Override
	public void login(Context context, ResultListener listener) {
		Utils.showLog(Utils.DEBUG, TAG, "sdk login");
		// Each call replaces context and listener, so a callback from an earlier login reports to
		// the newest listener.
		this.context = context;
		this.loginListener = listener;

		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (initSdk) {
					Login();
				} else {
					initSdk();
				}

			}

		});

	}
	
	/**
	 * Starts channel login; the returned code is used as the token, with an empty uin, when
	 * querying the GO server.
	 */
	public void Login(){

		synchronized (this) {
			YWGameSDK.login(new YWGameLoginCallback() {
				
				@Override
				public void loginResultCallBack(String code) {
					onGotUserInfoByToken(code, "");
					
				}
			});
		}
		
	}

	@Override
	public void logout(Context context, UserInfo usrInfo,
			final SDKCallBackListener listener) {
		// Only a successful logout reaches the listener, as 2007; errors and cancellations give no
		// callback.
		YWGameSDK.logout(new YWGameLogoutCallback() {
			
			@Override
			public void logoutSuccessed() {
				listener.onCallBack(2007, "用户退出账号");
				
			}
			
			@Override
			public void logoutError(String error) {
				
			}
			
			@Override
			public void logoutCanceled() {
				
			}
			
		});
	}

	@Override
	public void onDestroy(Context context) {

	 // Lifecycle events are forwarded only after init has reported success; before that they are
	 // dropped.
	 if(initSdk){
		 YWGameSDK.onDestroy();
        }
	}

	@Override
	public void onPause(Context context) {
	  if(initSdk)
	  {
		  YWGameSDK.onPause();
	  }
	}

	@Override
	public void onResume(Context context) {
	   if (initSdk)
	   {
		   YWGameSDK.onResume();
	   }
	}

	@Override
	public void pay(Context context, PayInfo payInfo, ResultListener listener) {
		// These fields are set before posting so that SdkPay, which runs later on the UI thread,
		// reads them.
		this.context = context;
		this.payInfo = payInfo;
		this.payListener = listener;
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				SdkPay();

			}

		});
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		this.cbListener = listener;
	}

	@Override
	public void submitRoleData(Context context, UserInfo usrInfo) {
		// The zone id becomes Sid, the channel server id used by later charges. It is also
		// registered with the SDK together with the user id.
		Sid=new StringBuilder(String
				.valueOf(usrInfo.getZoneId())).toString();
		Utils.showLog(Utils.DEBUG, TAG, "ServerId:" + Sid);

		YWGameSDK.setServerId(Sid, usrInfo.getUserId());
	}

}

/*
 * Implements the SDK interfaces directly over the Youtuan platform and keeps its own context,
 * listeners and pay state in fields. On first use, login initialises the platform and then opens
 * its login view. A successful login passes the platform openId to GotUserInfoTask, and the result
 * reaches the caller's loginListener. pay first requests an order number from GotPayOrderTask,
 * reports it to payListener, then opens the platform pay center and reports its result to the same
 * listener. logout asks for a second press instead of calling the platform.
 */
package cn.welleno.sdk.multisdk.youtuan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.common.task.GotUserInfoTask;
import cn.welleno.sdk.common.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import com.youtuan.platform.open.YTCallbackListener;
import com.youtuan.platform.open.YTLogin;
import com.youtuan.platform.open.YTLoginListener;
import com.youtuan.platform.open.YTPlatform;

/**
 * 移动SDK
 * 
 * 
 */
public class CopyOfYoutuanGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface, MultiSDKCallBackInterface {
	public static final String TAG = "GoGameSDK";

	private Context context;
	private ResultListener loginListener;
	private ResultListener payListener;

	private GotUserInfoTask userInfoTask;
	/**
	 * Time of the last logout press; it starts at 0, so the first press always only shows a toast.
	 */
	private long mExitTime;
	/**
	 * Receives account-switch (2006) and logout (2007) events; set by setCallBackListener and
	 * replaced on every logout call.
	 */
	private SDKCallBackListener cbListener;

	private ConfigInfo configInfo;
	private PayInfo payInfo;
	private GotPayOrderTask payTask;

	/**
	 * Set only by a 200 init callback; once it is true, login goes straight to the login view.
	 */
	private boolean initSdk = false;
	private boolean isLogin = false;

	public CopyOfYoutuanGame(Context context, ConfigInfo configInfo) {
		Utils.showLog(Utils.DEBUG, TAG, "sdk init");
		this.configInfo = configInfo;
		this.context = context;
	}

	@Override
	public void login(Context context, ResultListener loginListener) {
		Utils.showLog(Utils.DEBUG, TAG, "sdk login");
		// 合作商SDK调用
		this.context = context;
		// context must be an Activity, because the next statement casts it to run the
		// init-or-login step on the UI thread.
		this.loginListener = loginListener;
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The first call initialises the SDK, and its success callback then opens the
				// login view.
				if (initSdk == true) {
					Login();
				} else {
					initSdk();
				}
			}
		});
	}

	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener callBackListener) {
		cbListener = callBackListener;
		// For example, presses at t=0 and t=1500 ms report 2007 on the second press, while presses
		// at t=0 and t=2500 ms show the toast twice.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			Toast.makeText(context, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			callBackListener.onCallBack(2007, "用户退出账号");
		}
	}

	@Override
	public void pay(Context context, PayInfo payInfo,
			ResultListener payListener) {
		// As in login, context must be an Activity for the cast below.
		this.context = context;
		this.payInfo = payInfo;
		this.payListener = payListener;
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SdkPay();
			}
		});
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}

	public static CopyOfYoutuanGame newInstance(Context context,
			ConfigInfo configInfo) {
		return new CopyOfYoutuanGame(context, configInfo);
	}

	@Override
	public void setCallBackListener(SDKCallBackListener callBackListener) {
		this.cbListener = callBackListener;
	}

	private void onGotUserInfoByToken(String authcode, String validuserid) {
		// 发请求GO通知服务获取用户信息
		Utils.showLog(Utils.DEBUG, TAG, "登录GO服务器");
		userInfoTask = GotUserInfoTask.newInstance();
		userInfoTask.doRequest(context, configInfo, authcode, validuserid,
				new UserInfoListener() {

					@Override
					public void onGotUserInfo(SdkUserInfo userInfo) {
						// A null or invalid user is reported with code 1000, the same code used
						// when the request itself fails.
						if (userInfo != null && userInfo.isValid()) {

							Utils.showLog(
									Utils.DEBUG,
									TAG,
									"登录成功！返回,UserID:"
											+ userInfo.getUserId()
											+ ",GoUserID:"
											+ userInfo.getGoUserId());
							// 记录登录时间

							SPUtil.saveSysMap(context, "INSTALLATION",
									"LogTime", userInfo.getLoginTime());

							// On success, loginListener receives the GO account and user id under
							// the keys "Account" and "UserId".
							Bundle data = new Bundle();
							data.putString("Account",
									userInfo.getGoUserAccount());
							data.putString("UserId", userInfo.getGoUserId());
							if (loginListener != null) {
								loginListener.onSuccess(data);
							}
						} else {
							if (loginListener != null) {
								loginListener.onFailture(
										1000,
										ResUtil.getResStr(context,
												"get_user_fail"));
							}
						}

					}

					@Override
					public void onGotFail(int flag, String message) {
						if (loginListener != null) {
							loginListener.onFailture(1000,
									ResUtil.getResStr(context, "get_user_fail"));
						}
					}
				});
	}

	private void initSdk() {
		YTPlatform.getInstance().initSDK(context, configInfo.getAppid(),
				configInfo.getAppkey(), 1, configInfo.getAppSecret(), true,
				new YTCallbackListener() {
					@Override
					public void callback(int code) {
						Log.d(TAG, "code:" + code);
						switch (code) {
						// Only code 200 marks init as done and continues into the login view. Any
						// other code fails the waiting login with 1000 and leaves initSdk false,
						// so the next login call tries init again.
						case 200:
							initSdk = true;
							Login();
							break;
						default:
							if (loginListener != null) {
								loginListener.onFailture(1000, "初始化失败！code=" + code);
							}
							break;
						}
					}
				});
	}

	public void Login() {
		synchronized (this) {
			YTPlatform.getInstance().YTLoginView(context,
					new YTLoginListener() {
						@Override
						public void callback(int code, YTLogin ytLogin) {
							switch (code) {

							// cbListener must already be set, by setCallBackListener or logout,
							// when code 104 arrives; codes other than 104 and 107 are ignored.
							case 104:
								// 切换账号成功
								cbListener
										.onCallBack(
												2006,
												"用户切换账号");
								break;
							case 107:
								// 登录成功
								onGotUserInfoByToken("", ytLogin.getOpenId());
								break;
							}
						}
					});
		}
	}

	private void SdkPay() {
		synchronized (this) {
			// Each pay replaces payTask, and the pay center opens only after the order request
			// returns.
			payTask = GotPayOrderTask.newInstance();
			payTask.doRequest(context, configInfo, payInfo,
					new PayInfoListener() {

						@Override
						public void onGotOrderNumber(String orderNumber) {
							// If the order number is null, neither listener method is called.
							if (orderNumber != null) {
								Bundle data = new Bundle();
								// payListener gets onSuccess twice with this same Bundle: once
								// here with the order number, and again on pay-center code 106.
								data.putInt("Key", 2001);
								data.putString("UserOrder", orderNumber);
								if (payListener != null) {
									payListener.onSuccess(data);
								}

								// The float cast truncates the amount; for example, 6.99 is sent
								// as 6.
								int amount = (int) payInfo.getAmount().floatValue();

								YTPlatform.getInstance().enterPayCenterView(
										context, "0", orderNumber,
										amount, "",
										new YTCallbackListener() {

											@Override
											public void callback(int code) {
												
												switch (code) {

												// 105 reports failure code 1 with an empty message;
												// other codes are ignored.
												case 105:
													if (payListener != null) {
														payListener
																.onFailture(
																		1,
																		"");
													}
													break;
												case 106:
													if (payListener != null) {
														payListener
																.onSuccess(data);
													}
													break;

												}
											}
										});
							}
						}

						@Override
						public void onGotFail(int errcode, String msg) {
							// Any order-request failure reaches payListener as 2004, whatever
							// errcode was.
							Utils.showLog(Utils.DEBUG, TAG, "支付失败！code= "
									+ errcode + ",msg=" + msg);
							if (payListener != null) {
								payListener
										.onFailture(2004,
												"用户未完成支付操作");
							}

						}

					});
		}

	}
}

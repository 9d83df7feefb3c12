/*
 * Youtuan platform adapter built on CommonGame, which supplies the context, listeners, payInfo,
 * orderNumber and the inherited init and retry flags used here. onCreate starts SDK init from an
 * Activity. doLogin opens the login view if init has succeeded; otherwise it marks a waiting login
 * and inits again, so the 200 callback opens the view or codes 100–102 report the failure. A 107
 * login sets isLogin, which switches the floating ball on in onResume and off in onPause, and
 * passes the openId to onGotUserInfoByToken.
 */
package cn.welleno.sdk.multisdk.youtuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.youtuan.platform.open.YTCallbackListener;
import com.youtuan.platform.open.YTLogin;
import com.youtuan.platform.open.YTLoginListener;
import com.youtuan.platform.open.YTPlatform;

/**
 * 移动SDK
 * 
 * 
 */
public class YoutuanGame extends CommonGame implements
		MultiSDKLifeMangeInterface, MultiSDKCallBackInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKDataInterface,
		MultiSDKRoleInfoInterface {
	public static final String TAG = "GoGameSDK";

	/**
	 * Set only by a 107 login callback and never reset in this class.
	 */
	private boolean isLogin = false;

	public static YoutuanGame newInstance(Context context, ConfigInfo configInfo) {
		return new YoutuanGame(context, configInfo);
	}

	public YoutuanGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);

		Utils.showLog(Utils.DEBUG, TAG, "Tuanyou game sdk init");
	}

	private void initSdk(Context context) {
		Utils.debug(TAG, "initsdk");
		YTPlatform.getInstance().initSDK(context, configInfo.getAppid(),
				configInfo.getAppkey(), 1, configInfo.getAppSecret(),
				configInfo.isLand(), new YTCallbackListener() {
					@Override
					public void callback(int code) {
						Log.d(TAG, "code:" + code);
						switch (code) {
						case 102:
							Utils.debug(TAG, "initsdk OAUTH_FAIL");
							break;
						case 100:
							Utils.debug(TAG, "initsdk NETWORK_ERROR");
							break;
						case 101:
							Utils.debug(TAG, "initsdk SERVER_BUSY");
							break;
						case 200:
							Utils.debug(TAG, "initsdk SUCCESS");
							// If doLogin is waiting (isTryAgain), this opens the login view once
							// and clears the flag.
							isInitSucc = true;
							if (isTryAgain == true) {
								Login();
								isTryAgain = false;
							}
							break;
						}
						// 初始化失败时通知等待中的登录
						if ((code == 100 || code == 101 || code == 102) && isTryAgain) {
							// Cleared before reporting so that a later successful init does not
							// also open the login view. Codes other than 100, 101, 102 and 200
							// leave a waiting login pending.
							isTryAgain = false;
							onLoginFail(1000, "初始化失败！code=" + code);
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

							case 104:
								// 切换账号登录
								if (cbListener != null) {
									cbListener
											.onCallBack(
													2006,
													"用户切换账号");
								}
								break;
							case 107:
								// 登录成功
								isLogin = true;
								// The openId is passed as the second argument, with an empty first
								// argument.
								onGotUserInfoByToken("", ytLogin.getOpenId());
								break;
							}
						}
					});
		}
	}

	@Override
	protected void doLogin() {
		if (isInitSucc) {
			Login();
		} else {
			// Set before initSdk so that the init callback, which may arrive later, knows a login
			// is waiting.
			isTryAgain = true;
			initSdk(context);
		}
	}

	@Override
	protected void doSdkPay() {

		// intValue truncates the amount; for example, 6.99 is sent as 6. The zone id is read from
		// payInfo's user info.
		int amount = payInfo.getAmount().intValue();
		YTPlatform.getInstance().enterPayCenterView(context,
				String.valueOf(payInfo.getUserInfo().getZoneId()), orderNumber, amount,
				payInfo.getProductName(), new YTCallbackListener() {

					@Override
					public void callback(int code) {

						switch (code) {
						// 105 reports 2003; 106 passes the inherited dataInfo to onSuccess; other
						// codes are ignored.
						case 105:
							if (payListener != null) {
								payListener
										.onFailture(2003,
												"用户未完成支付操作");
							}
							break;
						case 106:
							if (payListener != null) {
								payListener.onSuccess(dataInfo);
							}
							break;

						}
					}
				});
	}

	@Override
	protected void doSdkLogout() {
		// Logout is reported as 2007 whatever code releaseRes returns.
		YTPlatform.getInstance().releaseRes(context,
				new YTCallbackListener() {
					@Override
					public void callback(int code) {
						if (logoutListener != null) {
							logoutListener.onCallBack(
									2007, "用户退出账号");
						}
					}
				});

	}

	// *************************************************************************
	// 生命周期

	@Override
	public void onCreate(Context context) {
		// Only an Activity context is stored and starts init; any other context leaves context and
		// activity unchanged.
		if (context != null && context instanceof Activity) {
			this.context = context;
			this.activity = (Activity)context;
			initSdk(context);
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
		// Both the show and hide calls depend on isLogin, so the floating ball appears only after
		// a 107 login.
		if (isLogin == true && context != null) {
			// 移动SDK需要在游戏的界面全显示浮动球
			YTPlatform.getInstance().YTShowFloat(context);
		}
	}

	@Override
	public void onPause(Context context) {
		if (isLogin == true) {
			// 暂停时隐藏浮动球
			YTPlatform.getInstance().YTHideFloat();
		}
	}

	@Override
	public void onStop(Context context) {

	}

	@Override
	public void onDestroy(Context context) {
		// The floating ball is recycled on every destroy, whether or not the user logged in.
		YTPlatform.getInstance().YTRecycleFloat();
		
	}

	@Override
	public void setCallBackListener(SDKCallBackListener callBackListener) {
		this.cbListener = callBackListener;
	}

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {

		if (context != null && userInfo != null) {
			// Role data is sent with type 1, the same value submitRoleInfo uses for a login
			// submit.
			YTPlatform.getInstance().collectGameData(context, 1,
					String.valueOf(userInfo.getZoneId()), userInfo.getNickName(),
					String.valueOf(userInfo.getGame_grade()), "");
		}
	}

	@Override
	public void submitRoleInfo(Context context, RoleInfo roleInfo, int type) {
		if (context != null && roleInfo != null) {
			Utils.debug(TAG, "submitRoleInfo-->roleInfo=" + roleInfo.toString());
			// Login submits send 1, role creation sends 2, and any other type sends nothing.
			switch (type) {
			case GoGameSDK.SUBMIT_TYPE_LOGIN:

				YTPlatform.getInstance()
						.collectGameData(context, 1,
								String.valueOf(roleInfo.getZoneId()),
								roleInfo.getRoleName(),
								String.valueOf(roleInfo.getRolelevel()), "");

				break;
			case GoGameSDK.SUBMIT_TYPE_CREATE_ROLE:

				YTPlatform.getInstance()
						.collectGameData(context, 2,
								String.valueOf(roleInfo.getZoneId()),
								roleInfo.getRoleName(),
								String.valueOf(roleInfo.getRolelevel()), "");
				break;

			}
		}
	}

}

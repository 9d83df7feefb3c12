/*
 * Adapts CommonGame to the Guopan SDK reached through GPApiFactory.getGPApi(). Initialisation
 * starts in onCreate, or from doLogin, and finishes asynchronously in mInitObsv, which sets
 * isInitSucc and resumes a pending login. Login, pay, exit and role upload each hand the SDK a
 * stored observer that turns result codes into CommonGame calls or listener callbacks. The context
 * and activity fields set in onCreate and logout are used by the later SDK calls.
 */
package cn.welleno.sdk.multisdk.guopan;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

public class GuopanGame extends CommonGame implements MultiSDKDataInterface, MultiSDKCallBackInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKRoleInfoInterface {
	private static final String TAG = GuopanGame.class.getSimpleName();

	public static GuopanGame newInstance(Context context, ConfigInfo configInfo) {
		return new GuopanGame(context, configInfo);
	}

	public GuopanGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		Utils.debug(TAG, "guopan sdk init");
	}

	/**
	 * Both SDK-side logout and account switch reach cbListener as code 2006; either event is
	 * dropped if no listener has been set.
	 */
	private void initGhuopanSdk() {
		GPApiFactory.getGPApi().initSdk(context, configInfo.getAppid(), configInfo.getAppkey(), mInitObsv);
		GPApiFactory.getGPApi().setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
			@Override
			public void onSdkLogout() {
				if (cbListener != null) {
					cbListener.onCallBack(2006, "用户切换账号");
				}
			}

			@Override
			public void onSdkSwitchAccount() {
				if (cbListener != null) {
					cbListener.onCallBack(2006, "用户切换账号");
				}
			}
		});
	}

	/**
	 * Only code 0 marks the SDK ready; codes 1 to 3 leave isInitSucc false, fail a waiting login
	 * and let the next login start initialisation again.
	 */
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		@Override
		public void onInitFinish(GPSDKInitResult res) {
			Utils.debug(TAG, "GPSDKInitResult mInitErrCode: " + res.mInitErrCode);
			Utils.debug(TAG, "loginToken" + GPApiFactory.getGPApi().getLoginToken());
			switch (res.mInitErrCode) {
			case 0:
				Utils.debug(TAG, "初始化回调:初始化成功");
				isInitSucc = true;
				// isTryAgain is set by doLogin when it had to start initialisation, so the waiting
				// login starts here.
				if (isTryAgain) {
					GuopanLogin();
				}
				break;
			case 1:
				Utils.debug(TAG, "初始化回调:初始化网络错误");
				break;
			case 2:
				Utils.debug(TAG, "初始化回调:初始化配置错误");
				break;
			case 3:
				Utils.debug(TAG, "初始化回调:游戏需要更新");
				break;
			}
			if (res.mInitErrCode != 0 && isTryAgain) {
				isTryAgain = false;
				onLoginFail(1000, "果盘SDK初始化失败！");
			}
		}
	};

	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult payResult) {
			if (payResult == null) {
				Utils.debug(TAG, "showLoginResult-->result is null!");
			} else {
				Utils.debug(TAG, "showLoginResult--> payResult.mErrCode=" + payResult.mErrCode + ",result=" + payResult.mExt);
				// Only code 0 continues, passing the SDK's token and uin to onGotUserInfoByToken;
				// other codes fail the login.
				switch (payResult.mErrCode) {
				case 0:
					Utils.showLog(Utils.DEBUG, TAG, "登录回调:登录成功");
					onGotUserInfoByToken(GPApiFactory.getGPApi().getLoginToken(), GPApiFactory.getGPApi().getLoginUin());
					break;
				default:
					Utils.showLog(Utils.DEBUG, TAG, "登录回调:登录失败");
					onLoginFail(1000, "登录失败！");
					break;
				}
			}
		}
	};

	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		@Override
		public void onPayFinish(GPPayResult payResult) {
			if (payResult == null) {
				Utils.debug(TAG, "showPayResult-->result is null!");
			} else {
				Utils.debug(TAG, "guopan onPayFinish--> payResult.mErrCode=" + payResult.mErrCode);
				showPayResult(payResult);
			}
		}
	};

	private IGPExitObsv mExitObsv = new IGPExitObsv() {
		@Override
		public void onExitFinish(GPExitResult res) {
			// Only code 1 is reported, as 2007 to the listener stored by logout; all other codes
			// are logged or ignored.
			switch (res.mResultCode) {
			case 1:
				Utils.debug(TAG, "退出回调:调用退出游戏，请执行退出逻辑");
				if (logoutListener != null) {
					logoutListener.onCallBack(2007, "用户退出账号");
				}
				break;
			case 6:
				Utils.debug(TAG, "退出回调:调用退出弹框失败");
				break;
			case 7:
				Utils.debug(TAG, "退出回调:调用退出弹框关闭");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The result is handled on context's UI thread, so context must be an Activity when this runs.
	 */
	private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
		@Override
		public void onUploadFinish(final GPUploadPlayerInfoResult result) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (result.mResultCode == 0) {
						Utils.debug(TAG, "上报数据回调:成功");
					} else {
						Utils.debug(TAG, "上报数据回调:失败");
					}
				}
			});
		}
	};

	public void GuopanLogin() {
		// Guards login starts on this instance, which come from both doLogin and the init
		// callback.
		synchronized (this) {
			GPApiFactory.getGPApi().login(context, mUserObsv);
		}
	}

	private void GuopanSdkPay() {
		GPSDKGamePayment payInfo = new GPSDKGamePayment();
		payInfo.mItemName = this.payInfo.getProductName(); // 物品名称
		payInfo.mPaymentDes = this.payInfo.getProductMsg();
		// The SDK takes the price as a float, so the amount, not the product price, is converted.
		payInfo.mItemPrice = this.payInfo.getAmount().floatValue(); // 物品价格
		payInfo.mCurrentActivity = activity;
		payInfo.mSerialNumber = orderNumber; // 游戏端交易流水号
		payInfo.mItemId = this.payInfo.getProductId(); // 物品id
		payInfo.mReserved = this.payInfo.getParamStr(); // 透传字段
		GPApiFactory.getGPApi().buy(payInfo, mPayObsv);
	}

	@Override
	protected void doLogin() {
		Utils.debug(TAG, "sdk login");
		// Logs in if initialised. Otherwise it starts initialisation and lets mInitObsv resume
		// the login, or fail it and clear isTryAgain.
		if (isInitSucc) {
			GuopanLogin();
		} else {
			if (!isTryAgain) {
				isTryAgain = true;
				initGhuopanSdk();
			} else {
				Utils.debug(TAG, "果盘SDK初始化失败！");
			}
		}
	}

	@Override
	protected void doSdkPay() {
		GuopanSdkPay();
	}

	@Override
	protected void doSdkLogout() {
		GPApiFactory.getGPApi().exit(mExitObsv);
	}

	@Override
	public void logout(Context context, UserInfo userInfo, final SDKCallBackListener logoutListener) {
		// The call does nothing unless all three conditions hold; the listener is kept because
		// mExitObsv reports to it later.
		if (context != null && context instanceof Activity && logoutListener != null) {
			this.context = context;
			this.logoutListener = logoutListener;
			doSdkLogout();
		}
	}

	@Override
	public void onCreate(Context context) {
		if (context != null && context instanceof Activity) {
			this.context = context;
			activity = (Activity) context;
			// Recreating the Activity updates context and activity without reinitialising once
			// initialisation has succeeded.
			if (!isInitSucc) {
				initGhuopanSdk();
			}
		}

	}

	@Override
	public void onStart(Context context) {

	}

	@Override
	public void onRestart(Context context) {

	}

	@Override
	public void onStop(Context context) {

	}

	@Override
	public void setCallBackListener(final SDKCallBackListener cbListener) {
		this.cbListener = cbListener;
	}

	/**
	 * Shared by submitRoleData and submitRoleInfo: whichever runs first uploads, and every later
	 * call of either is ignored for this instance's life.
	 */
	private boolean hassubmitRoleInfo;

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		if (context != null && userInfo != null && !hassubmitRoleInfo) {
			hassubmitRoleInfo = true;
			Utils.debug(TAG, "submitRoleData-->userInfo=" + userInfo.toString());

			GPSDKPlayerInfo uploadPlayerInfo = new GPSDKPlayerInfo();
			uploadPlayerInfo.mGameLevel = userInfo.getGame_grade() + "";
			// Player id is the user id here, whereas submitRoleInfo uses the role id.
			uploadPlayerInfo.mPlayerId = userInfo.getUserId();
			uploadPlayerInfo.mPlayerNickName = userInfo.getNickName();
			uploadPlayerInfo.mServerId = userInfo.getZoneId() + "";
			uploadPlayerInfo.mServerName = userInfo.getZoneName();
			GPApiFactory.getGPApi().uploadPlayerInfo(uploadPlayerInfo, mGPUploadPlayerInfoObsv);

			// Only this path also calls submitRoleDataToGo; submitRoleInfo uploads to Guopan
			// alone.
			submitRoleDataToGo(context, userInfo);
		}
	}

	@Override
	public void submitRoleInfo(Context context, RoleInfo roleInfo, int actionFlag) {
		if (context != null && roleInfo != null && !hassubmitRoleInfo) {
			hassubmitRoleInfo = true;
			Utils.debug(TAG, "submitRoleInfo-->roleInfo=" + roleInfo.toString());

			GPSDKPlayerInfo uploadPlayerInfo = new GPSDKPlayerInfo();
			uploadPlayerInfo.mGameLevel = String.valueOf(roleInfo.getRolelevel());
			uploadPlayerInfo.mPlayerId = String.valueOf(roleInfo.getRoleId());
			uploadPlayerInfo.mPlayerNickName = roleInfo.getRoleName();
			uploadPlayerInfo.mServerId = roleInfo.getZoneId() + "";
			uploadPlayerInfo.mServerName = roleInfo.getZoneName();
			GPApiFactory.getGPApi().uploadPlayerInfo(uploadPlayerInfo, mGPUploadPlayerInfoObsv);
		}

	}

	private void showPayResult(GPPayResult res) {

		// Codes 0 and 7 count as success, and -1, 2, 4 and 9 as failure 2004. Every other code,
		// including 6 and 8, which the log labels as background polling and timeout, is only
		// logged and sends neither callback.
		switch (res.mErrCode) {
		case 0:
		case 7:
			callPaySuccess();
			break;
		case -1:
		case 2:
		case 4:
		case 9:
			callPayFail(2004, "用户未完成支付操作");
			break;
		case 1:
			Utils.debug(TAG, "支付回调:用户被限制");
			break;
		case 6:
			Utils.debug(TAG, "支付回调:后台正在轮循购买");
			break;
		case 8:
			Utils.debug(TAG, "支付回调:后台购买超时");
			break;
		case -2:
			Utils.debug(TAG, "支付回调:参数错误");
			break;
		case 5:
			Utils.debug(TAG, "支付回调:服务器错误");
			break;
		case 3:
			Utils.debug(TAG, "支付回调:该订单已经完成");
			break;
		case 1000:
			Utils.debug(TAG, "支付回调:其他错误");
			break;
		default:
			Utils.debug(TAG, "支付回调:未知错误 " + res.toString());
		}

	}

}

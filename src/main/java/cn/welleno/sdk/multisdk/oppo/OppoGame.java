/*
 * Adapts GameCenterSDK to the CommonGame flow for login, payment, exit and role reporting. Login
 * is a chain of callbacks: doLogin asks the SDK to log in, and its success calls
 * doGetTokenAndSsoid. That method parses the token, ssoid, channel and adId into fields, fires a
 * user-info request and passes all four values to onGotUserInfoByToken. Any SDK failure along the
 * way goes to onLoginFail. doSdkPay builds a PayInfo from the inherited orderNumber and payInfo,
 * then maps the SDK result to callPaySuccess or callPayFail; the lifecycle hooks and doSdkLogout
 * do nothing.
 */
package cn.welleno.sdk.multisdk.oppo;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oppo 接入
 */
public class OppoGame extends CommonGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface, MultiSDKDataInterface {

	public static final String TAG = OppoGame.class.getSimpleName();

	// doGetTokenAndSsoid返回的token
	private String mytoken;
	// doGetTokenAndSsoid返回的ssoid
	private String myssoid;
	// doGetTokenAndSsoid返回的渠道号
	private String channel;
	// doGetTokenAndSsoid返回的adId
	private String adId;

	/**
	 * The SDK is initialised with the configured app secret only when a context is given; with a
	 * null context the object is built but GameCenterSDK.init is not called.
	 */
	public OppoGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		if (context != null) {
			GameCenterSDK.init(configInfo.getAppSecret(), context);
			Utils.debug(TAG, "OPPO SDK init ok");
		}
	}

	/**
	 * 用token和ssoid向OPPO请求用户信息
	 * 
	 * @param token
	 * @param ssoid
	 */
	private void doGetUserInfoByCpClient(String token, String ssoid) {
		// The result of this request is only logged on either path and feeds nothing back into the
		// login flow.
		GameCenterSDK.getInstance().doGetUserInfo(
				new ReqUserInfoParam(token, ssoid), new ApiCallback() {

					@Override
					public void onFailure(String resultMsg, int resultCode) {
						Utils.debug(TAG, "Oppo doGetUserInfoByCpClient onFailure-->" + "resultMsg="
								+ resultMsg + "," + "resultCode=" + resultCode);
					}

					@Override
					public void onSuccess(String resultMsg) {
						Utils.debug(TAG, "Oppo doGetUserInfoByCpClient onSuccess-->" + "resultMsg="
								+ resultMsg);
					}
				});
	}

	/**
	 * 获取token和ssoid，并回调登录结果
	 */
	public void doGetTokenAndSsoid() {
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {

			@Override
			public void onFailure(String content, int resultCode) {
				Utils.debug(TAG, "Oppo doGetTokenAndSsoid onFailure-->" + "content="
						+ content + "," + "resultCode=" + resultCode);
				onLoginFail(resultCode, content);
			}

			@Override
			public void onSuccess(String resultMsg) {
				Utils.debug(TAG, "Oppo doGetTokenAndSsoid onSuccess-->" + "resultMsg="
						+ resultMsg);
				// The four keys are read in order with getString, which throws on a missing key,
				// so that key and every later one keep whatever value the field held before; the
				// exception is only printed.
				try {
					JSONObject jsonObj = new JSONObject(resultMsg);
					mytoken = jsonObj.getString("token");
					myssoid = jsonObj.getString("ssoid");
					channel = jsonObj.getString("channel");
					adId = jsonObj.getString("adId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs whether or not parsing succeeded, using whatever values the fields hold at
				// this point.
				doGetUserInfoByCpClient(mytoken, myssoid);
				Utils.debug(TAG, "Oppo onGotUserInfoByToken-->" + "channel="
						+ channel + "," + "adId=" + adId);
				onGotUserInfoByToken(mytoken, myssoid, channel, adId);
			}
		});
	}

	@Override
	protected void doLogin() {
		// On SDK login success the token step runs next; on failure the SDK's own code and message
		// go straight to onLoginFail and the token step never runs.
		GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
			public void onSuccess(String resultMsg) {//参数后续游戏接口用
				Utils.debug(TAG, "Oppo doLogin onSuccess-->" + "resultMsg="
						+ resultMsg);
				doGetTokenAndSsoid();
			}

			public void onFailure(String resultMsg, int resultCode) {
				Utils.debug(TAG, "Oppo doLogin onFailure-->" + "resultMsg="
						+ resultMsg + "," + "resultCode=" + resultCode);
				onLoginFail(resultCode, resultMsg);
			}
		});
	}

	@Override
	protected void doSdkLogout() {
	}

	@Override
	protected void doSdkPay() {
		// The amount is rounded to whole fen instead of truncated: 0.29 times 100.0 gives
		// 28.999999999999996, which a plain cast would cut to 28 but Math.round turns into 29. The
		// order number fills both the order id and the description.
		PayInfo payInfo1 = new PayInfo(orderNumber, orderNumber,
				(int) Math.round(this.payInfo.getAmount() * 100.0));// 设置订单号、订单描述、价格（分）
		payInfo1.setProductDesc(this.payInfo.getProductMsg());
		payInfo1.setProductName(this.payInfo.getProductName());
		payInfo1.setCallbackUrl("http://callback.example/icallback.php/icallback/ICallback16");// 游戏服务器callback
		GameCenterSDK.getInstance().doPay(context, payInfo1, new ApiCallback() {
			public void onSuccess(String resultMsg) {
				Utils.debug(TAG, "Oppo pay onSuccess --> " + "resultMsg="
						+ resultMsg);
				callPaySuccess();
			}

			public void onFailure(String resultMsg, int resultCode) {
				Utils.debug(TAG, "Oppo pay onFailure --> " + "resultMsg="
						+ resultMsg + "," + "resultCode=" + resultCode);
				// Every SDK failure is reported with the fixed code 2004; the SDK's resultCode
				// only reaches the log.
				callPayFail(2004, resultMsg);
			}

		});
	}

	@Override
	public void logout(Context context, UserInfo userInfo, final SDKCallBackListener listener) {
		// The context and listener are stored in the inherited fields before the exit dialog; the
		// context is then cast to Activity, so a non-Activity context throws ClassCastException.
		this.context = context;
		cbListener = listener;
		final Context m_context = context;
		GameCenterSDK.getInstance().onExit((Activity) context, new GameExitCallback() {

			@Override
			public void exitGame() {
				((Activity)m_context).finish();
				// The listener hears code 2007 only after finish has been called on the Activity;
				// a null listener is skipped.
				if (null != listener) {
					listener.onCallBack(2007, "用户退出账号");
				}
			}
		});
	}

	@Override
	public void onDestroy(Context context) {

	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onResume(Context context) {
	}

	// 向OPPO游戏中心上报角色数据
	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		// A null context or user skips both the game-center report and the Go report below.
		if (context == null || userInfo == null) {
			return;
		}

		// 依次为用户id、用户名称、用户等级、区服id、区服名称

		ReportUserGameInfoParam param = new ReportUserGameInfoParam(userInfo.getUserId(), userInfo.getNickName(), userInfo.getGame_grade(), String.valueOf(userInfo.getZoneId()), userInfo.getZoneName(), "default", null);
		// The param carries the zone id as a string. This report's callback only logs, and the Go
		// report below is sent right away without waiting for it.
		GameCenterSDK.getInstance().doReportUserGameInfoData(param, new ApiCallback() {

			@Override
			public void onSuccess(String resultMsg) {
				Utils.debug(TAG, "Oppo doReportUserGameInfoData onSuccess-->" + "resultMsg=" + resultMsg);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Utils.debug(TAG, "Oppo doReportUserGameInfoData onFailure-->" + "resultMsg=" + resultMsg + "," + "resultCode=" + resultCode);
			}
		});

		// 上报到Go后台
		this.submitRoleDataToGo(context, userInfo);
	}
}

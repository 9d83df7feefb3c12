/*
 * Adapts GameCenterSDK to the CommonGame flow for a single-player build, covering login,
 * single-player payment and exit. Login chains doLogin to doGetTokenAndSsoid, which parses only
 * the token and ssoid, hands them to onGotUserInfoByToken and then requests the user info. A parse
 * error becomes onLoginFail with code 1000. doSdkPay uses doSinglePay, and each of its three
 * callbacks, carrier billing included, ends in callPaySuccess or callPayFail; the lifecycle hooks
 * and doSdkLogout do nothing.
 */
package cn.welleno.sdk.multisdk.oppo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oppo 接入
 */
public class OppoSingleGame extends CommonGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface {

	public static final String TAG = OppoSingleGame.class.getSimpleName();

	// doGetTokenAndSsoid返回的token
	private String mytoken;
	// doGetTokenAndSsoid返回的ssoid
	private String myssoid;

	public OppoSingleGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);

		// Initialisation goes through initSDK, which decides from the context type whether to call
		// GameCenterSDK.init.
		initSDK();
	}

	/**
	 * 用token和ssoid向OPPO请求用户信息
	 * 
	 * @param token
	 * @param ssoid
	 */
	private void doGetUserInfoByCpClient(String token, String ssoid) {
		// The result is only logged, and login has already been reported to onGotUserInfoByToken
		// before this request is sent.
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

	private void initSDK() {
		// GameCenterSDK.init is called only for an Application context; any other context,
		// including null, leaves it uncalled here.
		if (context != null && context instanceof Application) {
			GameCenterSDK.init(configInfo.getAppSecret(), context);
		}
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
				try {
					// getString throws if either key is missing, jumping to the catch before
					// onGotUserInfoByToken. Login is therefore either reported with both values or
					// failed with code 1000, never both.
					JSONObject jsonObj = new JSONObject(resultMsg);
					mytoken = jsonObj.getString("token");
					myssoid = jsonObj.getString("ssoid");
					onGotUserInfoByToken(mytoken, myssoid);
					doGetUserInfoByCpClient(mytoken, myssoid);
				} catch (JSONException e) {
					e.printStackTrace();
					onLoginFail(1000, "JSON解析异常");
				}
			}
		});
	}

	@Override
	protected void doLogin() {
		// On SDK login success the token step runs next; on failure the SDK's code and message go
		// straight to onLoginFail.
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
		// The amount is rounded to whole fen instead of truncated: 0.29 times 100.0 is
		// 28.999999999999996, which Math.round turns into 29 where a cast would give 28. The order
		// number fills both the order id and the description.
		PayInfo payInfo1 = new PayInfo(orderNumber, orderNumber,
				(int) Math.round(this.payInfo.getAmount() * 100.0));// 设置订单号、订单描述、价格（分）
		payInfo1.setProductDesc(this.payInfo.getProductMsg());
		payInfo1.setProductName(this.payInfo.getProductName());
		payInfo1.setShowCpSmsChannel(false);// true：设置短代为CP全局SDK内置渠道  false：设置短代为CP 自有渠道
		payInfo1.setCallbackUrl("http://callback.example/icallback.php/icallback/ICallback16");// 游戏服务器callback
		// SinglePayCallback adds a carrier-billing callback to the usual success and failure ones,
		// so three paths can end this payment.
		GameCenterSDK.getInstance().doSinglePay(context, payInfo1, new SinglePayCallback() {

			// 运营商短信支付回调：CP 自有短代渠道在此未接入，按未完成支付处理
			@Override
			public void onCallCarrierPay(final PayInfo mPayInfo,
					final boolean bySelectSMSPay) {
				Utils.debug(TAG, "Oppo pay onCallCarrierPay --> "
						+ "bySelectSMSPay=" + bySelectSMSPay);
				if (mPayInfo != null) {
					Utils.debug(TAG, "Oppo pay onCallCarrierPay --> "
							+ "bySelectSMSPay=" + mPayInfo.toString());
				}
				callPayFail(2004, "用户未完成支付操作");
			}

			@Override
			public void onSuccess(String resultMsg) {
				Utils.debug(TAG, "Oppo pay onSuccess --> " + "resultMsg="
						+ resultMsg);
				callPaySuccess();
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Utils.debug(TAG, "Oppo pay onFailure --> " + "resultMsg="
						+ resultMsg + "," + "resultCode=" + resultCode);
				// Failures map to the fixed code 2004 with the SDK's message; resultCode is only
				// logged.
				callPayFail(2004, resultMsg);
			}

		});
	}

	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		// The context and listener are captured by the callback without being stored in fields; a
		// non-Activity context makes the cast throw ClassCastException.
		GameCenterSDK.getInstance().onExit((Activity) context, new GameExitCallback() {

			@Override
			public void exitGame() {
				((Activity) context).finish();
				// The Activity is finished first, then a non-null listener gets code 2007.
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

}

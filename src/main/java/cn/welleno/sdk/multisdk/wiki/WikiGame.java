/*
 * Connects the WiFi auth and pay SDK to the CommonGame flow. The constructor configures the SDK
 * only when given an Application context, while doLogin and doSdkPay start SDK requests only from
 * an Activity context. Results come back through WKEntryActivity, which posts them to the handler
 * that onCreate registers on the application. The handler sends login codes to
 * onGotUserInfoByToken or onLoginFail, and pay results to callPaySuccess or callPayFail. onResume
 * and onPause mark a "home" page for WKData.
 */
package cn.welleno.sdk.multisdk.wiki;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.welleno.api.GoGameApplication;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.lantern.auth.openapi.IWkAPI;
import com.lantern.auth.openapi.SignUtils;
import com.lantern.auth.openapi.WkLogin;
import com.lantern.auth.openapi.WkPay;
import com.lantern.auth.openapi.WkSDKParams;
import com.lantern.auth.stub.WkSDKResp;
import com.wifi.openapi.WKConfig;
import com.wifi.openapi.data.WKData;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * wifi sdk
 * 
 */
public class WikiGame extends CommonGame implements MultiSDKLifeMangeInterface,
		MultiSDKMoreLifeManageInterface {

	/**
	 * 登录消息
	 */
	public static int WHAT_LOGIN = 1;
	/**
	 * 支付消息
	 */
	public static int WHAT_PAY = 2;
	/**
	 * 登录授权失败消息
	 */
	public static int WHAT_LOGIN_FAIL = 3;

	/**
	 * Each doWikiPay call creates a new pay API and stores it here, replacing the old one. It
	 * stays null until the first payment, which is why onDestroy checks it before releasing.
	 */
	private IWkAPI mApi;
	// 授权返回的opencode值
	public static String mAuthcode;

	@Override
	public void onCreate(Context context) {
		// 设置handler
		if (GoGameApplication.getsInstance() != null) {
			// Payment and login results reach this instance only after this registration, because
			// WKEntryActivity posts to whichever handler the application holds.
			GoGameApplication.getsInstance().setHandler(handler);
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
		WKData.onPageStart("home");
	}

	@Override
	public void onPause(Context context) {
		WKData.onPageEnd("home");
	}

	@Override
	public void onStop(Context context) {

	}

	@Override
	public void onDestroy(Context context) {
		// 反注册
		if (mApi != null) {
			mApi.onRelease();
		}
	}

	/**
	 * wifi handler
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Only messages whose payload is a WkSDKResp are handled; all messages still go on to
			// the default handling.
			if (msg != null && msg.obj != null
					&& msg.obj instanceof WkSDKResp) {
				// On WHAT_LOGIN the returned code is kept in the static mAuthcode and passed as
				// the second argument of onGotUserInfoByToken, with an empty first argument.
				WkSDKResp resp = (WkSDKResp) msg.obj;
				// [ 授权登录]
				if (msg.what == WHAT_LOGIN) {
					// 授权成功返回opencode用于获取用户信息
					mAuthcode = resp.mData;
					// 创建并发起请求。
					onGotUserInfoByToken("", resp.mData);

				} else if (msg.what == WHAT_LOGIN_FAIL) {
					onLoginFail(1000, "Wifi授权失败");
				} else if (msg.what == WHAT_PAY) {
					// 通知游戏，发奖励
					if (resp.mRetCode == 0) {
						// Reached only when mRetCode is 0; any other return code is reported as
						// failure 2004.
						callPaySuccess();
					} else {
						callPayFail(2004, "支付异常");
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	public WikiGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);

		Utils.showLog(Utils.DEBUG, "CommonGame", "WikiGame init");

		// WKConfig is initialised only when the context is an Application; an Activity context
		// skips SDK setup here.
		if (context != null && context instanceof Application
				&& configInfo != null) {
			// The ConfigInfo fields are reused in SDK-specific roles: appkey as the AES key,
			// gameAppKey as the AES IV, and clientSecret as the MD5 key.
			String appid = configInfo.getAppid();
			String aesKey = configInfo.getAppkey();
			String aesIv = configInfo.getGameAppKey();
			String md5Key = configInfo.getClientSecret();
			Utils.debug("CommonGame", "appid = " + appid);
			Utils.debug("CommonGame", "chanel = " + configInfo.getChannelId());
			WKConfig.init((Application) context, appid, aesKey, aesIv, md5Key,
					configInfo.getChannelId());
		}
	}

	/**
	 * wifi 支付
	 * 
	 * @param mMerchantOrderNo
	 */
	private void doWikiPay(String mMerchantOrderNo) {

		// Without an Activity context nothing is sent, so no pay result ever reaches the handler.
		if (context != null && context instanceof Activity) {
			mApi = WkPay.createPayAPI((Activity) context);
			WkSDKParams params = WkPay.createPayRequest();
			// The amount is formatted with two decimals and Locale.US so the separator is always a
			// dot; for example, 6 becomes "6.00", and the same string is later signed.
			float floatCost = payInfo.getAmount().floatValue();
			// 应用id
			params.mAppId = configInfo.getAppid();
			// 应用名称
			params.mAppName = configInfo.getGameName();
			// 用户在此应用中的openid
			params.mOpenId = myuserInfo.getUserId();
			// 当前应用的包名
			params.mPackageName = context.getPackageName();
			// 商品名称
			params.mGoodsName = payInfo.getProductName();
			// 订单总额，保留两位小数
			params.mOrderAmount = String.format(Locale.US, "%.2f", floatCost);
			// 商户订单号
			params.mMerchantOrderNo = mMerchantOrderNo;
			// 异步接口地址
			params.mNotifyUrl = "http://callback.example/icallback.php/icallback/ICallback29";

			// 商户号
			params.mMerchantNo = configInfo.getMerchantId();
			// 签名密钥
			String appKey = configInfo.getAppSecret();

			// 扩展描述
			JSONObject ext = new JSONObject();

			try {
				ext.put("test", "testInfo");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 设置扩展描述
			params.mExt = ext.toString();

			// 拼接签名字段
			StringBuilder data = new StringBuilder();
			// The signature covers openId, merchantNo, orderNo, amount, notifyUrl, goodsName,
			// appId and appName, joined by "&" in that order. Changing any of these params, or
			// this order, makes the signature no longer match what is sent.
			data.append(params.mOpenId).append("&").append(params.mMerchantNo)
					.append("&").append(params.mMerchantOrderNo).append("&")
					.append(params.mOrderAmount).append("&")
					.append(params.mNotifyUrl).append("&")
					.append(params.mGoodsName).append("&").append(params.mAppId)
					.append("&").append(params.mAppName);

			// 签名
			String sign = SignUtils.sign(data.toString(), appKey);
			// The signature is URL-encoded before it is set; if encoding throws, the unencoded
			// signature is kept.
			try {
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.mSign = sign;

			// 发起请求
			mApi.sendReq(params);
		}
	}

	/**
	 * 带Config初始化
	 * 
	 * @param context
	 * @param configInfo
	 * @return
	 */
	public static WikiGame newInstance(Context context, ConfigInfo configInfo) {
		return new WikiGame(context, configInfo);
	}

	@Override
	protected void doLogin() {
		if (context != null && context instanceof Activity) {
			WkLogin.login((Activity) context);
		}
	}

	@Override
	protected void doSdkPay() {
		// 支付处理
		doWikiPay(orderNumber);
	}

	@Override
	protected void doSdkLogout() {

	}

}

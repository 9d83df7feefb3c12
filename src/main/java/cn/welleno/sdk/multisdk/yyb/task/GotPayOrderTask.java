/*
 * Requests a payment order from the game server. Each request method shows a cancelable spinner,
 * fills a PayInfoBean from the config, pay info and caller data, and signs it. It then posts the
 * bean's JSON through HttpTask and passes the parsed reply to a listener. doRequest uses login
 * data and yields one order number; doRequestUC adds four caller values and yields six order
 * values. Both methods share httpTask and payInfoBean, so a new request cancels one still
 * running, and doCanel acts on whichever task is current; each request dismisses its own spinner.
 */
package cn.welleno.sdk.multisdk.yyb.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListenerUC;
import cn.welleno.sdk.gosdk.util.ProgressUtil;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求-支付信息
 */
public class GotPayOrderTask {
	private static final String TAG = "GameSDK_Task";
	/**
	 * Holds the current request, or null when none is running, because every response path resets
	 * it; between requests doCanel therefore returns false.
	 */
	private HttpTask httpTask;
	private PayInfoBean payInfoBean;

	public static GotPayOrderTask newInstance() {
		return new GotPayOrderTask();
	}

	/**
	 * 中止支付请求
	 */
	public boolean doCanel() {
		// Returns the result of HttpTask.cancel(true), or false when no request is in flight.
		if (httpTask != null) {
			return httpTask.cancel(true);
		} else {
			return false;
		}
	}
	
	/**
	 * 请求服务器获取支付信息
	 */
	public void doRequest(Context context, ConfigInfo configInfo,
			PayInfo payInfo, final UserLoginRet ret, final PayInfoListener listener) {
		// 创建加载界面
		final ProgressDialog progress = ProgressUtil.show(context,
				ProgressDialog.STYLE_SPINNER, ResUtil.getStringId(context, "go_tip_pay_msg"),
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the spinner also cancels the current HTTP request through
						// doCanel.
						doCanel();
					}
				});
		payInfoBean = new PayInfoBean(configInfo.getGoAppid(),
				configInfo.getChannelId(), configInfo.getUsesdk() + "");
		payInfoBean.setUserId(payInfo.getUserInfo().getUserId() + "");// 游戏账号id
		payInfoBean.setOrder_sign(payInfo.getParamStr());// 构造订单信息参数字符串
		payInfoBean.setOpenid(ret.open_id);
		// openkey depends on the login platform: code 1 takes the pay token and code 2 the access
		// token. Any other code leaves openkey null, so toJsonStr omits that key. For example,
		// platform 2 gives openkey set to the access token and accout_type "2".
		if (ret.platform == 1) {// qq
			payInfoBean.setOpenkey(ret.getPayToken());
		} else if (ret.platform == 2) {// wx
			payInfoBean.setOpenkey(ret.getAccessToken());
		}
		payInfoBean.setAccout_type(ret.platform + "");
		payInfoBean.setPf(ret.pf);
		payInfoBean.setPfkey(ret.pf_key);
		payInfoBean.setAmount(payInfo.getAmount() + "");
		// Runs after the setters and before toJsonStr. PayInfoBean.toString("GetOrder") reads
		// userId and order_sign, and both are set ahead of this call in each request method.
		payInfoBean.MD5("GetOrder", configInfo.getGoAppKey());// 设置MD5串
		String jsonData = payInfoBean.toJsonStr();// 生成json报文
		final String url = "https://igame.example/interface_v2.php?c=IOtherOrder&m=IYYB_Order";// 接口地址
		Utils.showLog(Utils.DEBUG, TAG,
				"PayInfoTask||doRequest,url=" + url);
		Utils.showPriLog(Utils.DEBUG, TAG,
				"PayInfoTask||doRequest,jsonData=" + jsonData);
		// Cancels a request still running from either method before this one replaces it in
		// httpTask.
		if (httpTask != null) {
			httpTask.cancel(true);
		}

		final HttpTask task = httpTask = new HttpTask(context);
		Utils.showPriLog(Utils.DEBUG, TAG,
				"PayInfoTask||doRequest,jsonData=" + jsonData.toString());
		httpTask.doPost(url, jsonData,
				new HttpListener() {

					@Override
					public void onCancelled() {
						ProgressUtil.dismiss(progress);
						// A null order number is the cancel signal, so the listener must treat it
						// as no order rather than as a value.
						listener.onGotOrderNumber(null);
						if (httpTask == task) httpTask = null;
					}

					@Override
					public void onResponse(String result) {
						ProgressUtil.dismiss(progress);
						// state.code 1 passes data.order_number to onGotOrderNumber. Any other
						// code passes that code and state.msg to onGotFail, and a null result is
						// reported as code 503. For example, {"state":{"code":0,"msg":"m"}} gives
						// onGotFail(0, "m").
						if (result != null) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								JSONObject stateObj = jsonObject
										.getJSONObject("state");
								int code = stateObj.getInt("code");
								if (code == 1) {// 服务器返回成功，获取订单号
									JSONObject dataObj = jsonObject
											.getJSONObject("data");
									String order_number = dataObj
											.getString("order_number");
									listener.onGotOrderNumber(order_number);
								} else {// 服务器返回不成功，弹出提示信息
									String msg = stateObj.getString("msg");
									listener.onGotFail(code, msg);
								}
							} catch (JSONException e) {
								// A body that is not JSON, or that lacks state, code, msg, data or
								// order_number, ends here as onGotFail(-1000).
								e.printStackTrace();
								listener.onGotFail(-1000, "JSON解析异常");
							}
						} else {// 请求超时或联网错误
							listener.onGotFail(503, "请求超时，请检查联网状态后重试！");
						}
						// Cleared on every response path, including parse errors, so a later
						// doCanel returns false.
						if (httpTask == task) httpTask = null;
					}
				});
	}
	
	/**
	 * 向服务器获取UC支付时CP订单信息
	 */
	public void doRequestUC(Context context, ConfigInfo configInfo, PayInfo payInfo,String callbackInfo,String amount,String notifyUrl,String accountId,
			final PayInfoListenerUC listener) {
		// 创建加载界面
		final ProgressDialog progress = ProgressUtil.show(context,
				ProgressDialog.STYLE_SPINNER, ResUtil.getStringId(context, "go_tip_pay_msg"),
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						doCanel();
					}
				});
		// 根据参数生成报文
		payInfoBean = new PayInfoBean(configInfo.getGoAppid(),configInfo.getChannelId(), configInfo.getUsesdk() + "");
		payInfoBean.setUserId(payInfo.getUserInfo().getUserId() + "");// 游戏账号id
		payInfoBean.setOrder_sign(payInfo.getParamStr());// 构造订单信息参数字符串
		payInfoBean.MD5("GetOrder", configInfo.getGoAppKey());// 设置MD5串
		String jsonData = payInfoBean.toJsonStr();// 生成json报文
		JSONObject dataJson = null;
		try {
			// The bean JSON is parsed again so the four caller values can be added as extra keys.
			// This path sets no openid, openkey, pf, pfkey or accout_type, so the body carries
			// only the base fields, user_id, order_sign and these four keys.
			dataJson = new JSONObject(jsonData);
			dataJson.put("callbackInfo", callbackInfo);// 设置回调信息
			dataJson.put("amount", amount); // 设置价格
			dataJson.put("notifyUrl", notifyUrl); // 设置回调地址
			dataJson.put("accountId", accountId); // 设置SDK平台账号ID
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = "https://igame.example/interface_v2.php?c=IOtherOrder&m=IUC";
		Utils.showLog(Utils.DEBUG, TAG,
				"PayInfoTask||doRequest,url=" + url);
		Utils.showPriLog(Utils.DEBUG, TAG,
				"PayInfoTask||doRequest,dataJson=" + dataJson.toString());
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		// 开启http任务
		final HttpTask task = httpTask = new HttpTask(context);
		httpTask.doPost(url, dataJson.toString(),
				new HttpListener() {
					@Override
					public void onCancelled() {
						ProgressUtil.dismiss(progress);
						// Six null values signal cancellation to the listener.
						listener.onGotOrderNumber(null,null,null,null,null,null);
						if (httpTask == task) httpTask = null;
					}
					@Override
					public void onResponse(String result) {
						ProgressUtil.dismiss(progress);
						if (result != null) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								JSONObject stateObj = jsonObject.getJSONObject("state");
								int code = stateObj.getInt("code");
								// On code 1 all six data fields are required; if any is missing,
								// getString throws and the catch below reports onGotFail(-1000).
								if (code == 1) {// 服务器返回成功，获取订单信息
									JSONObject dataObj = jsonObject.getJSONObject("data");
									String callbackInfo=dataObj.getString("callbackInfo");
									String amount=dataObj.getString("amount");
									String notifyUrl=dataObj.getString("notifyUrl");
									String cpOrderId=dataObj.getString("cpOrderId");
									String accountId=dataObj.getString("accountId");
									String sign=dataObj.getString("sign");
									listener.onGotOrderNumber(callbackInfo, amount, notifyUrl, cpOrderId, accountId, sign);
								} else {// 服务器返回不成功，弹出提示信息
									String msg = stateObj.getString("msg");
									listener.onGotFail(code, msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.onGotFail(-1000, "JSON解析异常");
							}
						} else {// 请求超时或联网错误
							listener.onGotFail(503, "请求超时，请检查联网状态后重试！");
						}
						if (httpTask == task) httpTask = null;
					}
				});
	}

}

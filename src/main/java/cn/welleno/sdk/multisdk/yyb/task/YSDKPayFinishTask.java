/*
 * Confirms a finished order with the game server. doRequest shows a cancelable spinner, posts the
 * order number as PayFinishBean JSON through HttpTask, and reports the returned order number and
 * order info to the listener. The class keeps its own httpTask, so a new request cancels one
 * still running and doCanel acts only on the current task; each request dismisses its own spinner.
 */
package cn.welleno.sdk.multisdk.yyb.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.task.PayInfoListenerNew;
import cn.welleno.sdk.gosdk.util.ProgressUtil;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKPayFinishTask {
	private static final String TAG = "GameSDK_Task";
	private HttpTask httpTask;
	private PayFinishBean payFinishBean;

	public static YSDKPayFinishTask newInstance() {
		return new YSDKPayFinishTask();
	}

	/**
	 * 中止支付请求
	 */
	public boolean doCanel() {
		if (httpTask != null) {
			return httpTask.cancel(true);
		} else {
			return false;
		}
	}

	/**
	 * 请求服务器进行订单确认
	 */
	public void doRequest(Context context, String ordersn, final PayInfoListenerNew listener) {
		// 创建加载界面
		final ProgressDialog progress = ProgressUtil.show(context, ProgressDialog.STYLE_SPINNER, ResUtil.getStringId(context, "go_tip_pay_msg"),
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the spinner cancels the current HTTP request through doCanel.
						doCanel();
					}
				});
		payFinishBean = new PayFinishBean();
		// A null ordersn leaves order_number out of the request body.
		payFinishBean.setOrder_number(ordersn);
		String jsonData = payFinishBean.toJsonStr();// 生成json报文
		final String url = "https://igame.example/interface_v2.php?c=IOtherOrder&m=IYYB_OK";// 接口地址
		Utils.showLog(Utils.DEBUG, TAG, "PayInfoTask||doRequest,url=" + url);
		Utils.showPriLog(Utils.DEBUG, TAG, "PayInfoTask||doRequest,jsonData=" + jsonData);
		// Cancels a confirmation still running before replacing it in httpTask.
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		
		final HttpTask task = httpTask = new HttpTask(context);
		httpTask.doPost(url, jsonData, new HttpListener() {

			@Override
			public void onCancelled() {
				ProgressUtil.dismiss(progress);
				// Two null values signal cancellation to the listener.
				listener.onGotOrderNumber(null, null);
				if (httpTask == task) httpTask = null;
			}

			@Override
			public void onResponse(String result) {
				ProgressUtil.dismiss(progress);
				// state.code 1 requires both data.order_number and data.order_info. Any other code
				// goes to onGotFail with state.msg, and a null result becomes code 503. A parse
				// failure goes to onGotFail as code -1000.
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject stateObj = jsonObject.getJSONObject("state");
						int callbackCode = stateObj.getInt("code");
						if (callbackCode == 1) {// 服务器返回成功，获取订单号和订单信息
							JSONObject dataObj = jsonObject.getJSONObject("data");
							String ordersn = dataObj.getString("order_number");
							String orderInfo = dataObj.getString("order_info");
							listener.onGotOrderNumber(ordersn, orderInfo);
						} else {// 服务器返回不成功，弹出提示信息
							String msg = stateObj.getString("msg");
							listener.onGotFail(callbackCode,msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onGotFail(-1000, "JSON解析异常");
					}
				} else {// 请求超时
					listener.onGotFail(503, "请求超时，请检查联网状态后重试！");

				}
				// Reset on every response path, so doCanel returns false once the request has
				// finished.
				if (httpTask == task) httpTask = null;
			}
		});
	}
}

/*
 * Posts the signed phone record of a first start to the activation url and hands the backend's
 * state code on: 1 activated, 2 not authorised.
 */
package cn.welleno.sdk.gosdk.task;

import android.content.Context;

import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoSDKTask {

	private static final String TAG = "GameSDK_Task";

	public static GoSDKTask newInstance() {
		return new GoSDKTask();
	}

	/**
	 * No reference to the HttpTask is kept, so a request can't be cancelled from here and
	 * overlapping calls all run.
	 */
	public void doRequest(Context context, String url, String jsonData, final GoSDKListener listener) {
		Utils.showLog(Utils.DEBUG, TAG, "GoSDKTask||doRequest,url=" + url);
		new HttpTask(context).doPost(url, jsonData, new HttpListener() {
			@Override
			public void onResponse(String response) {
				if (response == null) {
					// A null body means every attempt failed; this is reported as -1001.
					listener.onGotFail(-1001, "response is null!网络请求异常");
					return;
				}
				try {
					JSONObject state = new JSONObject(response).getJSONObject("state");
					// Every state code, success or not, goes to onGameActivation for the caller to
					// judge. A missing state, code or msg key becomes -1000.
					listener.onGameActivation(state.getInt("code"), state.getString("msg"));
				} catch (JSONException e) {
					listener.onGotFail(-1000, "JSON解析异常");
				}
			}

			@Override
			public void onCancelled() {
				// Cancellation is reported as the failure code -1002.
				listener.onGotFail(-1002, "cancelled");
			}
		});
	}
}

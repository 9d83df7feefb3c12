/*
 * Posts a channel user's signed record to the given backend url and hands the backend's user
 * record (SdkUserInfo) to the listener.
 */
package cn.welleno.sdk.common.task;

import android.content.Context;

import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoTask {

	private static final String TAG = "GameSDK_Task";

	/**
	 * The request in flight, or null once it has answered or been cancelled.
	 */
	private HttpTask httpTask;

	public static UserInfoTask newInstance() {
		return new UserInfoTask();
	}

	/**
	 * The caller builds the url and the signed body; this task only posts and parses. Any earlier
	 * request still running is cancelled first.
	 */
	public void doRequest(Context context, String url, String jsonData, final UserInfoListener listener) {
		Utils.showLog(Utils.DEBUG, TAG, "UserInfoTask||doRequest,url=" + url);
		if (httpTask != null) httpTask.cancel(true);
		httpTask = new HttpTask(context);
		httpTask.doPost(url, jsonData, new HttpListener() {
			@Override
			public void onResponse(String response) {
				httpTask = null;
				// A null body means no answer was received, and it is reported as 503.
				if (response == null) {
					listener.onGotFail(503, "请求超时，请检查联网状态后重试！");
					return;
				}
				try {
					JSONObject json = new JSONObject(response);
					JSONObject state = json.getJSONObject("state");
					// State code 1 is parsed with SdkUserInfo.JsonToUserInfo. Other codes pass
					// through unchanged, and malformed JSON becomes -1000.
					if (state.getInt("code") == 1) {
						listener.onGotUserInfo(SdkUserInfo.JsonToUserInfo(json.getJSONObject("data")));
					} else {
						listener.onGotFail(state.getInt("code"), state.getString("msg"));
					}
				} catch (JSONException e) {
					listener.onGotFail(-1000, "JSON解析异常");
				}
			}

			@Override
			public void onCancelled() {
				httpTask = null;
				// Cancellation arrives as onGotUserInfo(null), so listeners must handle a null
				// user.
				listener.onGotUserInfo(null);
			}
		});
	}
}

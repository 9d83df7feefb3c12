/*
 * Logs the game's user out on the backend (IGameLogout). A failed request (no answer) comes back
 * as -101, the code SdkUtil.gameLogout retries.
 */
package cn.welleno.sdk.common.task;

import android.content.Context;

import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogoutTask {

	private static final String TAG = "GameSDK_Task";

	/**
	 * The running request, cleared when it answers or is cancelled.
	 */
	private HttpTask httpTask;

	public static UserLogoutTask newInstance() {
		return new UserLogoutTask();
	}

	/**
	 * Only userId and loginTime from userInfo are sent, along with the phone fields, signed with
	 * the tag "Logout". Unlike the other tasks, an earlier request is not cancelled here, so two
	 * calls run side by side.
	 */
	public void doRequest(Context context, ConfigInfo configInfo, UserInfo userInfo, final UserLogoutListener listener) {
		UserInfoBean bean = new UserInfoBean(configInfo.getGoAppid(), configInfo.getChannelId(),
				String.valueOf(configInfo.getUsesdk()));
		bean.setUserId(userInfo.getUserId());
		bean.setLoginTime(userInfo.getLoginTime());
		bean.initPhoneInfo();
		bean.setScreen(Utils.getPhoneScreen(context));
		bean.setPhone_md5_code(Utils.getPhoneCode());
		bean.MD5("Logout", configInfo.getGoAppKey());
		String url = SdkBaseInfo.GO_URL + SdkBaseInfo.GoGameLogout;
		Utils.showLog(Utils.DEBUG, TAG, "UserLogoutTask||doRequest,url=" + url);
		httpTask = new HttpTask(context);
		httpTask.doPost(url, bean.toJsonStr(), new HttpListener() {
			@Override
			public void onResponse(String response) {
				httpTask = null;
				if (response == null) {
					// A missing answer uses -101 rather than the 503 that the login tasks use.
					listener.onFail(-101, "请求超时，请检查联网状态后重试！");
					return;
				}
				try {
					JSONObject state = new JSONObject(response).getJSONObject("state");
					if (state.getInt("code") == 1) {
						// Success always passes code 1 to onFinish, together with the backend's
						// msg.
						listener.onFinish(1, state.getString("msg"));
					} else {
						listener.onFail(state.getInt("code"), state.getString("msg"));
					}
				} catch (JSONException e) {
					// A missing state, code or msg key, or a body that is not JSON, is reported as
					// -1000.
					listener.onFail(-1000, "JSON解析异常");
				}
			}

			@Override
			public void onCancelled() {
				// Cancellation calls neither listener method.
				httpTask = null;
			}
		});
	}
}

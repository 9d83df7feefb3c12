/*
 * Reports the game's role data (UserInfo from submitRoleData) to the backend's ISaveGameInfo, on
 * HttpTask like SubmitRoleInfoTask, and hands the stored data back as GameCenterInfo.
 */
package cn.welleno.sdk.common.task;

import android.content.Context;

import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkBaseInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.bean.GameCenterInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitDataTask {

	private static final String TAG = "GameSDK_Task";

	/**
	 * The request in flight, or null once it has answered or been cancelled; doCanel and the next
	 * doRequest read it.
	 */
	private HttpTask httpTask;

	public static SubmitDataTask newInstance() {
		return new SubmitDataTask();
	}

	/**
	 * Returns false when no request is running; otherwise it returns what HttpTask.cancel(true)
	 * returns.
	 */
	public boolean doCanel() {
		return httpTask != null && httpTask.cancel(true);
	}

	/**
	 * configInfo and userInfo must not be null. Numeric fields such as grade, zone, balance and
	 * VIP level are sent in their string form.
	 */
	public void doRequest(Context context, UserInfo userInfo, ConfigInfo configInfo, final SubmitDataListener listener) {
		UserInfoBean bean = new UserInfoBean(configInfo.getGoAppid(), configInfo.getChannelId(),
				String.valueOf(configInfo.getUsesdk()));
		bean.setUserId(userInfo.getUserId());
		bean.setNickName(userInfo.getNickName());
		bean.setGame_grade(String.valueOf(userInfo.getGame_grade()));
		bean.setZoneId(String.valueOf(userInfo.getZoneId()));
		bean.setZoneName(userInfo.getZoneName());
		bean.setBalance(String.valueOf(userInfo.getBalance()));
		bean.setPartyName(userInfo.getPartyName());
		bean.setVipLevel(String.valueOf(userInfo.getVipLevel()));
		bean.setLoginTime(userInfo.getLoginTime());
		bean.initPhoneInfo();
		bean.setScreen(Utils.getPhoneScreen(context));
		bean.setPhone_md5_code(Utils.getPhoneCode());
		// Signed only after every field has been set, using the tag "SUBMITDATA" and the app key.
		bean.MD5("SUBMITDATA", configInfo.getGoAppKey());
		String url = SdkBaseInfo.GO_URL + SdkBaseInfo.SaveGameInfo;
		Utils.showLog(Utils.DEBUG, TAG, "SubmitDataTask||doRequest,url=" + url);
		// An earlier submit that is still running is cancelled before the field is replaced.
		if (httpTask != null) httpTask.cancel(true);
		httpTask = new HttpTask(context);
		httpTask.doPost(url, bean.toJsonStr(), new HttpListener() {
			@Override
			public void onResponse(String response) {
				// Cleared first, so doCanel returns false once an answer has arrived.
				httpTask = null;
				// A null body means every attempt failed; this is reported as -1001.
				if (response == null) {
					listener.onGotFail(-1001, "response is null!网络请求异常");
					return;
				}
				try {
					JSONObject respJson = new JSONObject(response);
					JSONObject state = respJson.getJSONObject("state");
					// Only state code 1 counts as success, and then the data object is parsed. Any
					// other code goes to onGotFail with the backend's msg; for example,
					// {"state":{"code":0,"msg":"x"}} gives onGotFail(0,"x"). A missing state,
					// code, msg or data key throws JSONException and is reported as -1000.
					if (state.getInt("code") == 1) {
						listener.onSubmitFinish(GameCenterInfo.jsonToInfo(respJson.getJSONObject("data")));
					} else {
						listener.onGotFail(state.getInt("code"), state.getString("msg"));
					}
				} catch (JSONException e) {
					listener.onGotFail(-1000, "JSON解析异常");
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

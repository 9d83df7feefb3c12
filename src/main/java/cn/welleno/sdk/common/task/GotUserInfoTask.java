/*
 * Sends a signed activation request built from config, session and device data, then reports the
 * parsed user info or a failure to a UserInfoListener. The short doRequest overload passes null
 * channel and ad id to the full one. The full one builds an SdkUserInfo, serialises it, cancels
 * any tracked HttpTask and posts the JSON. state.code 1 parses data into an SdkUserInfo and other
 * codes report the server message. A null response reports 503, malformed JSON reports -1000, and
 * cancellation delivers a null user info.
 */
package cn.welleno.sdk.common.task;

import android.app.ProgressDialog;
import android.content.Context;

import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk._360.common.ProgressUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GotUserInfoTask {

    private static final String TAG = "GameSDK_Task";

    private Context context;
    private ProgressDialog mProgress;
    private HttpTask httpTask = null;
    private SdkUserInfo mUserInfo;

    public static GotUserInfoTask newInstance() {
        return new GotUserInfoTask();
    }

    public boolean doCancel() {
        return httpTask != null ? httpTask.cancel(true) : false;
    }

    public void doRequest(final Context context,final ConfigInfo configInfo,String mSessionId,String mUin,final UserInfoListener listener) {

        // Convenience overload that leaves channel and ad id null.
        doRequest(context,configInfo,mSessionId,mUin,null,null,listener);

    }

    public void doRequest(final Context context,final ConfigInfo configInfo,String sessionId,String uin,String channel,String adId,final UserInfoListener listener) {

        this.context = context;

        mUserInfo = new SdkUserInfo(configInfo.getGoAppid(), configInfo.getChannelId(), String.valueOf(configInfo.getUsesdk()));

        // A null session id or uin skips its setter, so the field keeps whatever the SdkUserInfo
        // constructor set.
        if(sessionId!= null){
            mUserInfo.setSessionId(sessionId);
        }
        if(uin!= null){
            mUserInfo.setUin(uin);
        }
        mUserInfo.setPhoneMd5Code(Utils.getPhoneCode());
        mUserInfo.setScreen(Utils.getPhoneScreen(context));

        mUserInfo.MD5("LogoutOther", configInfo.getGoAppKey());

        //渠道号,广告链接的唯一标识
        mUserInfo.setChannel(channel);
        // Channel and ad id are set after MD5, so they are not yet present when the signing step
        // runs.
        mUserInfo.setAdId(adId);

        String jsonData = mUserInfo.toJsonStr();


        final String url = "https://api.example/interface_v2.php?c=IOtherGame&m=IGameActivation";

        Utils.showLog(Utils.DEBUG, TAG, "GotUserInfoTask||doRequest,url=" + url);
        Utils.showLog(Utils.DEBUG, TAG, "GotUserInfoTask||doRequest,jsonData=" + jsonData);

        // Starting a new request cancels the one this instance already tracks.
        if (httpTask != null) {
            httpTask.cancel(true);
        }

        httpTask = new HttpTask(context);
        httpTask.doPost(url, jsonData, new HttpListener() {

            @Override
            public void onCancelled() {
                ProgressUtil.dismiss(mProgress);
                listener.onGotUserInfo(null);

                httpTask = null;
            }

            @Override
            public void onResponse(String response) {

                ProgressUtil.dismiss(mProgress);

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject stateObject = jsonObject.getJSONObject("state");

                        int code = stateObject.getInt("code");

                        if (code == 1) {

                            // A missing data object throws JSONException and is reported as -1000.
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            SdkUserInfo userInfo = SdkUserInfo.JsonToUserInfo(dataObject);

                            listener.onGotUserInfo(userInfo);

                        } else {
                            listener.onGotFail(code, stateObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onGotFail(-1000, "JSON解析异常");
                    }

                } else {
                    listener.onGotFail(503, "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8054\u7f51\u72b6\u6001\u540e\u91cd\u8bd5\uff01");
                }

                // Clearing the field makes later doCancel calls return false.
                httpTask = null;
            }
        });

    }

    public void showDialog(String msg) {

    }

}

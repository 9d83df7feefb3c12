/*
 * Builds a signed role-info report from the game's role data, the signed-in user and the SDK
 * config, posts it through an HttpTask and reports the parsed outcome to a SubmitDataListener. A
 * new request cancels any task still held from an earlier call. The reply must be a JSON object
 * with state.code and state.msg. Code 1 carries a data object, which is turned into
 * GameCenterInfo.
 */
package cn.welleno.sdk.common.roleInfo;

import android.content.Context;

import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.common.task.SubmitDataListener;
import cn.welleno.sdk.gosdk.bean.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRoleInfoTask {
	private static final String TAG = "GameSDK_Task";
	
	private HttpTask httpTask;
	private RoleInfoBean userInfoBean;
	
	public static SubmitRoleInfoTask newInstance(){
		return new SubmitRoleInfoTask();
	}
	
	/**
	 * 取消上报操作
	 * 
	 * @return boolean, 正常取消时, 返回true; 否则返回false
	 */
	public boolean doCanel() {
		// Returns false when no task is held. Otherwise it passes on the result of cancel(true),
		// which may interrupt the running request.
		boolean bRet=false;
		if(httpTask!=null) bRet=httpTask.cancel(true);
		return bRet;
	}
	
	public void doRequest(Context context, RoleInfo roleInfo, SdkUserInfo userInfo,
			ConfigInfo configInfo, final SubmitDataListener listener) {
		// network state
		if(!NetworkUtil.isNetworkConnected(context)){
			Utils.showLog(Utils.ERROE, TAG, "submitData fail！network not connect!");
			return;
		}
		// check role info and user info
		if(roleInfo==null || userInfo==null){
			Utils.showLog(Utils.ERROE, TAG, "submitData fail！roleInfo or userInfo is null!");
			return;
		}
		// 构建json
		userInfoBean = new RoleInfoBean(configInfo.getGoAppid(), configInfo.getChannelId(), 
				String.valueOf(configInfo.getUsesdk()));
		
		userInfoBean.setUserId(userInfo.getGoUserId());
		userInfoBean.setRoleId(roleInfo.getRoleId());
		userInfoBean.setRolelevel(roleInfo.getRolelevel());
		userInfoBean.setRoleName(roleInfo.getRoleName());
		// The role name also fills nickName, and the role level, as text, fills game_grade.
		userInfoBean.setNickName(roleInfo.getRoleName());
		userInfoBean.setGame_grade(String.valueOf(roleInfo.getRolelevel()));
		userInfoBean.setZoneId(String.valueOf(roleInfo.getZoneId()));
		userInfoBean.setZoneName(roleInfo.getZoneName());
		userInfoBean.setPartyName(roleInfo.getPartyname());
		userInfoBean.setBalance(String.valueOf(roleInfo.getBalance()));
		userInfoBean.setVipLevel(String.valueOf(roleInfo.getVip()));
		userInfoBean.setLoginTime(userInfo.getLoginTime());
		userInfoBean.initPhoneInfo();
		userInfoBean.setScreen(Utils.getPhoneScreen(context));
		userInfoBean.setPhone_md5_code(Utils.getPhoneCode());
		
		// Signing must follow all the setters, because the signature reads the role fields at this
		// point.
		userInfoBean.MD5("SUBMITDATA", configInfo.getGoAppKey());
		final String jsonData=userInfoBean.toJsonStr();
		String url="https://api.example/interface_v2.php?c=IGoGame&m=ISaveGameInfo";
		Utils.showLog(Utils.DEBUG, TAG, "GoSDKTask||doRequest,url="+url);
		Utils.showPriLog(Utils.DEBUG, TAG, "GoSDKTask||doRequest,jsonData="+jsonData);
		
		// Only the newest request is kept. Cancelling the old one routes it to onCancelled instead
		// of onResponse.
		if(httpTask!=null) httpTask.cancel(true);
		httpTask=new HttpTask(context);
		httpTask.doPost(url, jsonData, new HttpListener() {
			@Override
			public void onResponse(String response) {
				int code=-1;
				String msg="";
				
				// A 500 reply arrives as the text 500, which is not a JSON object. Parsing it
				// throws, so the listener gets -1000.
				if(response!=null){
					JSONObject respJson=null;
					try {
						respJson=new JSONObject(response);
						JSONObject stateJson=respJson.getJSONObject("state");
						code=stateJson.getInt("code");
						msg=stateJson.getString("msg");
						if(code==1){
							JSONObject dataJson=respJson.getJSONObject("data");
							GameCenterInfo gameCenterInfo=GameCenterInfo.jsonToInfo(dataJson);
							listener.onSubmitFinish(gameCenterInfo);
						}else{
							listener.onGotFail(code, msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onGotFail(-1000, "JSON解析异常");
					}
					
					httpTask=null;
				}else{
					// A null response covers every failed attempt, a refused connection and any
					// status other than 200 or 500.
					listener.onGotFail(-1001, "response is null!网络请求异常");
				}
			}
			@Override
			public void onCancelled() {
				httpTask=null;
			}
		});
	}
}

/*
 * Adapts the game-center SDK behind MiCommplatform to the CommonGame flow. Login and payment
 * callbacks are not handled in place: they are turned into message codes and posted to two
 * Handlers, which then call the shared login and payment callbacks. A successful login carries the
 * session id, uid and nickname to onGotUserInfoByToken, which registers the user with the server
 * through UserInfoTask and only then reports success. Role data that submitRoleData keeps in
 * mBundle is reused as the extra info of each payment.
 */
package cn.welleno.sdk.multisdk.mi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.task.UserInfoListener;
import cn.welleno.sdk.common.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.welleno.sdk.multisdk._360.common.ProgressUtil;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.List;

public class MIGame extends CommonGame implements MultiSDKInterface,MultiSDKDataInterface,MultiSDKMoreLifeManageInterface {
	private static final String TAG = "GameSDK_MI";
	/**
	 * Profile built at login, then updated with the ids the server returns.
	 */
	private SdkUserInfo mUserInfo;
	private ProgressDialog mProgress;
	/**
	 * Created on the first login and reused for later ones.
	 */
	private UserInfoTask userInfoTask ;
	
	public MIGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		// Without an app id the SDK is never initialized, and only an error is logged.
		if(configInfo != null && configInfo.getAppid() != null){
			MiAppInfo appInfo = new MiAppInfo();
			appInfo.setAppId(configInfo.getAppid());
			appInfo.setAppKey(configInfo.getAppkey());
			// The SDK is given the current screen orientation at init, and onCreate sends it
			// again.
			if(Utils.isLand(context))
				appInfo.setOrientation(ScreenOrientation.horizontal);
			else
				appInfo.setOrientation(ScreenOrientation.vertical);
			MiCommplatform.Init(context, appInfo, new OnInitProcessListener(){
				@Override
				public void finishInitProcess(List<String> list, int code) {
					Utils.showLog(Utils.DEBUG, "GameSDK_MI", "MI SDK Init OK");
				}
			});
			Utils.showLog(Utils.DEBUG,"GameSDK_MI","Init MiAppInfo Finish");
		}else
			Utils.showLog(Utils.ERROE,"GameSDK_MI","Init MiAppInfo Fail");
	}
	
	@Override
	protected void doLogin() {
		MiCommplatform.getInstance().miLogin(activity ,new OnLoginProcessListener(){
			@Override
			public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
				Utils.debug(TAG, "MIGame doLogin -->finishLoginProcess:code="+i);
				// Only 0 carries account data. -102 and -12 end as a login failure, while -18006
				// and any other code only show a busy message and leave loginListener uncalled.
				switch(i){
					case 0:
						Bundle bundle = new Bundle();
						bundle.putString("uid", String.valueOf(miAccountInfo.getUid()));
						bundle.putString("sid", miAccountInfo.getSessionId());
                        bundle.putString("nikeName", miAccountInfo.getNikename());
						Message message = new Message();
						message.setData(bundle);
						message.what = 10000;
						handler.sendMessage(message);
						Utils.debug(TAG, "MIGame doLogin --> Success!uid="+miAccountInfo.getUid());
						break;
					case -102:
						handler.sendEmptyMessage(30000);
						break;
					case -12:
						handler.sendEmptyMessage(40000);
						break;
					case -18006:
						handler.sendEmptyMessage(70000);
						break;
					default:
						handler.sendEmptyMessage(70000);
						break;
				}
			}
		});
	}

	@Override
	protected void doSdkLogout() {
		
	}

	@Override
	protected void doSdkPay() {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(orderNumber);
		// The cp user info is the game user id. intValue drops any fractional part of the amount,
		// so 6.5 would become 6.
		miBuyInfo.setCpUserInfo(payInfo.getUserInfo().getUserId());
		miBuyInfo.setAmount(payInfo.getAmount().intValue());
		// Writes into mBundle, which this file creates only in submitRoleData. These payInfo
		// values overwrite the role data stored there, and the whole bundle becomes the order's
		// extra info.
		mBundle.putString("balance", String.valueOf(payInfo.getUserInfo().getBalance()));
		mBundle.putString("vip", "vip" + payInfo.getUserInfo().getVipLevel());
		mBundle.putString("lv" , String.valueOf(payInfo.getUserInfo().getGame_grade()));
		mBundle.putString("partyName", payInfo.getUserInfo().getPartyName());
		mBundle.putString("roleName", payInfo.getRoleName());
		mBundle.putString("roleId", String.valueOf(payInfo.getRoleId()));
		mBundle.putString("serverName" , payInfo.getUserInfo().getZoneName());
		miBuyInfo.setExtraInfo(mBundle);
		// Casts the stored context, so it must be an Activity when paying.
		MiCommplatform.getInstance().miUniPay((Activity) context, miBuyInfo, new OnPayProcessListener(){
			@Override
			public void finishPayProcess(int code) {
				Utils.debug(TAG,"MiCommplatform's miUniPay,finishPayProcess!code="+code);
				// -18003 and unknown codes end as a purchase failure (2004), and -18004 as the
				// user not finishing (2003). -18006 only shows a busy message and makes no pay
				// callback.
				switch(code){
					case 0:
						Message message = new Message();
						message.what = 10000;
						payHandler.sendMessage(message);
						break;
					case -18003:
						payHandler.sendEmptyMessage(30000);
						break;
					case -18004:
						payHandler.sendEmptyMessage(40000);
						break;
					case -18006:
						payHandler.sendEmptyMessage(70000);
						break;
					default:
						payHandler.sendEmptyMessage(30000);
						break;
				}
			}
		});
	}
	/**
	 * A Handler built without a Looper binds to the thread that constructs MIGame, so login
	 * results reach onGotUserInfoByToken and onLoginFail on that thread. 30000 and 40000 both
	 * report failure 1000, 20000 does nothing, and 70000 only shows a toast.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
            case 10000:
            	Bundle bundle = msg.getData();
            	if(bundle != null){
            		String uid = bundle.getString("uid");
            		String nikeName = bundle.getString("nikeName");
            		String sid = bundle.getString("sid");
            		// Only the session id is checked. If it is empty, the case is logged and no
            		// login result is reported to the listener.
            		if(!TextUtils.isEmpty(sid)){
            			Utils.debug(TAG, "MILogin Success!");
            			onGotUserInfoByToken(sid, uid, nikeName);
            		}else
            			Utils.debug(TAG, "SessionID Or uid is null");
            	}
            	break;
            case 20000:
            	break;
            case 30000:
            	Utils.debug(TAG, "登陆失败");
            	onLoginFail(1000, "用户登录失败");
            	break;
            case 40000:
            	Utils.debug(TAG, "取消登录");
            	onLoginFail(1000, "用户登录失败");
            	break;
            case 70000:
            	Utils.showMsg(context, "正在调取小米账号登录中");
            	Utils.debug(TAG, "登录操作正在进行中");
            	break;
            default:
            	Utils.debug(TAG, "登陆失败");
            	onLoginFail(1000, "用户登录失败");
            	break;
            }
        }
    };
	
	/**
	 * Pay results arrive here by code. 10000 succeeds and 40000 reports 2003 with a toast. 30000
	 * and unknown codes report 2004, while 20000 and 70000 report nothing.
	 */
	private Handler payHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
				case 10000:
					callPaySuccess();
					break;
				case 20000:
					break;
				case 30000:
					callPayFail(2004,"购买失败");
					break;
				case 40000:
					callPayFail(2003,"用户未完成支付操作");
					Utils.showMsg(context, "取消购买");
					break;
				case 70000:
					Utils.showMsg(context, "正在执行，不要重复操作");
					Utils.debug(TAG, "操作正在进行中");
					break;
				default:
					callPayFail(2004,"购买失败");
					Utils.debug(TAG, "登陆失败");
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Context context) {
		// Re-sends the orientation on create, using the same test the constructor used at init.
		if(Utils.isLand(context))
			MiCommplatform.getInstance().updateScreenOrientation(ScreenOrientation.horizontal);
		else
			MiCommplatform.getInstance().updateScreenOrientation(ScreenOrientation.vertical);
	}

	@Override
	public void onRestart(Context context) {
		
	}

	@Override
	public void onStart(Context context) {
		
	}

	@Override
	public void onStop(Context context) {
	}
	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener callBackListener) {
		// Nothing happens unless context is an Activity and a listener is given. The stored
		// listener is notified with 2007 only when miAppExit returns 10001.
		if(context != null && context instanceof Activity && callBackListener != null){
			this.context = context;
			this.logoutListener = callBackListener ;
			MiCommplatform.getInstance().miAppExit((Activity)context, new OnExitListner() {
				@Override
				public void onExit(int code) {
					if(code == 10001){
						logoutListener.onCallBack(2007, "用户退出账号");
					}
				}
			});
		}
	}
	
	/**
	 * Builds the login request from the SDK session. The uid becomes the uin and the go account
	 * starts empty. Device screen and phone code are added before MD5 is applied with the go app
	 * key and the object is serialized to JSON.
	 */
	public void onGotUserInfoByToken(String sessionId ,String uid ,String nickName) {
		if(userInfoTask == null)
			userInfoTask = UserInfoTask.newInstance();
		mUserInfo = new SdkUserInfo(configInfo.getGoAppid(), configInfo.getChannelId(), String.valueOf(configInfo.getUsesdk()));
		mUserInfo.setSessionId(sessionId);
		mUserInfo.setUin(uid);
		mUserInfo.setGoUserAccount("");
		mUserInfo.setNickName(nickName);
		mUserInfo.setScreen(Utils.getPhoneScreen(context));
        mUserInfo.setPhoneMd5Code(Utils.getPhoneCode());
		mUserInfo.MD5("LogoutOther",configInfo.getGoAppKey());
        String param = mUserInfo.toJsonStr();
        // Sends the JSON to the server. Both callbacks dismiss the progress dialog.
        userInfoTask.doRequest(context, "https://api.example/interface_v2.php?c=IOtherGame&m=IGameActivation", param, new UserInfoListener() {
			@Override
			public void onGotUserInfo(SdkUserInfo userInfo) {
			ProgressUtil.dismiss(mProgress);
			// A null or invalid reply counts as a login failure with the get_user_fail resource
			// text, and nothing is saved.
			if (userInfo == null  || !userInfo.isValid()) {
				onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
		        return ;
		    }
			Utils.showLog(Utils.DEBUG,"GameSDK_MI","登录成功！返回,MIUserID:"+userInfo.getUserId()+",GoUserID:"+userInfo.getGoUserId());
			// The server's ids, account, login time and session replace the SDK values held in
			// mUserInfo.
			mUserInfo.setUserId(userInfo.getUserId());
			mUserInfo.setGoUserId(userInfo.getGoUserId());
			mUserInfo.setGoUserAccount(userInfo.getGoUserAccount());
			mUserInfo.setLoginTime(userInfo.getLoginTime());
			mUserInfo.setSessionId(userInfo.getSessionId());
			
			// Login time is persisted under INSTALLATION / LogTime.
			SPUtil.saveSysMap(context, "INSTALLATION", "LogTime", userInfo.getLoginTime());
				
			Bundle bundle = new Bundle();
			// The listener gets the go account and go user id, plus the SDK-side user id as
			// otherUserId.
			bundle.putString("Account", userInfo.getGoUserAccount());
			bundle.putString("UserId", userInfo.getGoUserId());
			bundle.putString("otherUserId", userInfo.getUserId());
			
			if(loginListener != null)
				loginListener.onSuccess(bundle);
		}
		@Override
		public void onGotFail(int code, String msg) {
			Utils.debug(TAG, "登录失败！返回MSG:"+msg);
			// Server errors are reported with the same code and text as an invalid reply.
			onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			ProgressUtil.dismiss(mProgress);
		}
		});
	}

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		// A new bundle on each call, so only the latest role's data is kept. partyName is empty
		// here, and doSdkPay overwrites it from payInfo.
		mBundle = new Bundle();
		mBundle.putString("balance", String.valueOf(userInfo.getBalance()));
		mBundle.putString("vip", "vip" + userInfo.getVipLevel());
		mBundle.putString("lv" , String.valueOf(userInfo.getGame_grade()));
		mBundle.putString("partyName", "");
		mBundle.putString("roleName", userInfo.getNickName());
		mBundle.putString("roleId", userInfo.getUserId());
		mBundle.putString("serverName" , userInfo.getZoneName());
		// After caching, the role data is passed on to submitData of the sdk that GoGameSDK
		// returns.
		GoGameSDK.getGoGameSDK().getSdk().submitData(context, userInfo);
	}

}

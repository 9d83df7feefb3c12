/*
 * Adapts one channel SDK to the shared game API. The public login, pay and logout methods check
 * their arguments, store the context and listener in shared fields, and then hand the work to the
 * subclass hooks doLogin, doSdkPay and doSdkLogout. After a channel login, a subclass calls
 * onGotUserInfoByToken, which fetches the backend user record, keeps it in myuserInfo and reports
 * to loginListener. Payment first gets a backend order number and stores it in orderNumber before
 * doSdkPay runs. Subclasses report the channel's payment result through callPaySuccess or
 * callPayFail. Role data stored by onSubmitRoleInfoToServer later fills in the role fields of pay
 * requests.
 */
package cn.welleno.sdk.multisdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.roleInfo.SubmitRoleInfoTask;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.common.task.GotUserInfoTask;
import cn.welleno.sdk.common.task.SubmitDataListener;
import cn.welleno.sdk.common.task.UserInfoListener;
import cn.welleno.sdk.gosdk.bean.GameCenterInfo;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.util.ProgressUtil;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;

/**
 * 此类为Sdk子类的基类，定义了游戏功能的入口函数。
 * 子类需要继承此类实现SDK厂商的一些功能。
 * 
 */
public abstract class CommonGame implements MultiSDKInterface {
	/**
	 * Set by onSubmitRoleInfoToServer; when it is non-null, pay copies its role id and name into
	 * the PayInfo.
	 */
	protected RoleInfo roleInfo;//玩家信息保存
	protected GotPayOrderTask payTask;//支付任务
	protected Bundle dataInfo;
	protected final static String TAG = "CommonGame";//调试标记符

	protected ConfigInfo configInfo;//配置对象
	protected Context context;//上下文环境

	protected Activity activity;//activity
	protected SDKCallBackListener cbListener;//sdk回调监听
	protected SDKCallBackListener logoutListener;
	protected Handler handler;//消息队列
	protected SdkUserInfo myuserInfo;//玩家信息
	private ProgressDialog mProgress;//等待框
	protected GotUserInfoTask userInfoTask;//用户信息拿取任务
	protected boolean isInitSucc = false;//初始化是否成功
	protected boolean isTryAgain = false;//是否重新尝试
	protected PayInfo payInfo;//支付信息
	/**
	 * Set only when the backend returns a non-empty order number; callPaySuccess and the subclass
	 * doSdkPay read it.
	 */
	protected String orderNumber;//订单号
	protected ResultListener loginListener;//登录监听
	protected ResultListener payListener;//支付监听
	protected Bundle mBundle;//消息打包
	private SubmitRoleInfoTask roleInfoTask;
	/**
	 * Time of the last logout press that showed the toast; starts at 0, so the first press always
	 * shows the toast.
	 */
	protected long mExitTime;//退出时间

	/**
	 * 
	 * @param context 上下文环境
	 * @param configInfo 配置信息
	 */
	public CommonGame(Context context ,ConfigInfo configInfo) {
		this.configInfo = configInfo;
		this.context = context;
		mBundle = new Bundle();
	}
	
	protected void SdkPay(){
		synchronized (this) {
			if(context == null && payInfo ==null) return;
			// A new task is created for every payment, so results from an earlier request are not
			// reused.
			payTask = GotPayOrderTask.newInstance();
			payTask.doRequest(context, configInfo, payInfo, new PayInfoListener() {
				
				@Override
				public void onGotOrderNumber(String orderNum) {
					// With an empty order number payListener gets the same failure as onGotFail.
					if (Utils.isEmpty(orderNum)) {
						onGotFail(2004, "Order number is empty!");
						return;
					}
					
					orderNumber = orderNum;
					Utils.debug(TAG, "成功创建订单!订单编号为 "+orderNum);
					dataInfo = new Bundle();
					// Key 2001 with the order number is what callPaySuccess sends once the channel
					// reports payment; creating the order tells payListener nothing yet.
					dataInfo.putInt("Key", 2001);
					dataInfo.putString("UserOrder", orderNum);
					doSdkPay();
				}
				
				@Override
				public void onGotFail(int errorCode, String msg) {
					Utils.showLog(Utils.DEBUG,TAG, "支付失败！code= "+errorCode+",msg="+msg);
					if(payListener != null){
						// The backend code and message are only logged; the listener always gets
						// 2004 with a fixed message.
						payListener.onFailture(2004, "用户未完成支付操作");
					}
				}
			});
		}
	}
	
	protected void callPayFail(int errorCode,String msg){
		Utils.showLog(Utils.DEBUG,TAG, "支付失败！code= "+errorCode+",msg="+msg);
		if(payListener != null){
			payListener.onFailture(errorCode, msg);
		}
	}
	
	/**
	 * Reports the order number from the most recent successful order request, not one passed in by
	 * the caller.
	 */
	protected void callPaySuccess(){
		Bundle dataInfo = new Bundle();
		dataInfo.putInt("Key", 2001);
		dataInfo.putString("UserOrder", orderNumber);
		if(payListener != null)
			payListener.onSuccess(dataInfo);
	}
	
	/**
	 * Does nothing if no dialog was created or it is no longer showing.
	 */
	public void cancekDialog(){
		if(mProgress != null && mProgress.isShowing()){
			mProgress.cancel();
		}
	}
	
	protected abstract void doLogin();

	protected abstract void doSdkLogout();

	protected abstract void doSdkPay();

	@Override
	public void login(final Context context, final ResultListener loginListener) {
		// Calls with a null or non-Activity context or a null listener are ignored, and no
		// callback fires.
		if (context != null && context instanceof Activity
				&& loginListener != null) {
			this.loginListener = loginListener;
			this.context = context;
			activity = (Activity) context;
			isTryAgain = false;
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					doLogin();
				}
			});
		}
	}

	@Override
	public void logout(Context context, UserInfo userinfo, final SDKCallBackListener cbListener) {
		if(context != null && context instanceof Activity && cbListener != null){
			this.context = context;
			this.cbListener = cbListener;
			this.logoutListener = cbListener;
			// Example: a press at time t shows the toast and sets mExitTime to t. A press at
			// t+1500 takes the else branch and logs out. A press at t+2500 shows the toast again
			// and restarts the window.
			if(System.currentTimeMillis()-mExitTime > 2000){
				Toast.makeText(context , "再按一次退出游戏", 0).show();
				mExitTime = System.currentTimeMillis();
			}else{
				// The listener is told before doSdkLogout runs the channel quit.
				cbListener.onCallBack(2007, "用户退出账号");
				doSdkLogout();
			}
			
		}
	}
	
	/**
	 * 根据Token获取Go服务器的用户信息
	 * @param token
	 * @param userId
	 */
	public void onGotUserInfoByToken(String token,String userId){
		// Passes null for balance and btype.
		onGotUserInfoByToken(token, userId, null, null);
	}

	/**
	 * 根据Token获取Go服务器的用户信息
	 * @param token
	 * @param userId
	 * @param balance
	 * @param btype
	 */
	public void onGotUserInfoByToken(String token,String userId,String balance,String btype){
		Utils.debug(TAG, "登录GO服务器");
		userInfoTask = GotUserInfoTask.newInstance();
		userInfoTask.doRequest(context, configInfo, token , userId,balance,btype, new UserInfoListener() {
			
			@Override
			public void onGotUserInfo(SdkUserInfo userInfo) {
				// The progress dialog is dismissed on both success and failure.
				cancekDialog();
				// A null or invalid record becomes error 1000 with the localized "get_user_fail"
				// text.
				if(userInfo == null || !userInfo.isValid()){
					onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
					return;
				}
				Utils.debug(TAG,"登录成功！返回,UserID:"+userInfo.getUserId()+",GoUserID:"+userInfo.getGoUserId());
				// Stores the login time in the "INSTALLATION" preferences under "LogTime".
				SPUtil.saveSysMap(context,
						"INSTALLATION",
						"LogTime",
						userInfo.getLoginTime());
				myuserInfo = userInfo;
				Bundle userBundle =new Bundle();
				// Account and UserId carry the backend ids; otherUserId carries the channel's user
				// id.
				userBundle.putString("Account", userInfo.getGoUserAccount());
				userBundle.putString("UserId", userInfo.getGoUserId());
				userBundle.putString("otherUserId", userInfo.getUserId());
				if(loginListener != null)
					loginListener.onSuccess(userBundle);
			}
			
			@Override
			public void onGotFail(int errorCode, String msg) {
				cancekDialog();
				// Error 10001 is passed to the subclass handler as a message instead of failing
				// the login, but only when a handler is set; otherwise it is treated like any
				// other failure.
				if(errorCode == 10001 && handler != null){
					handler.sendEmptyMessage(10001);
					return;
				}
				onLoginFail(1000, ResUtil.getResStr(context, "get_user_fail"));
			}
		});
	}

	protected void onLoginFail(int errorCode,String msg){
		if(loginListener != null){
			Utils.warn(TAG, msg);
			loginListener.onFailture(errorCode, msg);
		}
	}

	/**
	 * 上传角色信息到GO的后台服务器
	 * @param context
	 * @param roleInfo
	 */
	public void onSubmitRoleInfoToServer(Context context , RoleInfo roleInfo){
		// Created lazily once and reused; both callbacks call doCanel on it after each request.
		if(roleInfoTask ==null) roleInfoTask = SubmitRoleInfoTask.newInstance();
		this.roleInfo = roleInfo;
		// myuserInfo stays null until a login has completed through onGotUserInfoByToken.
		roleInfoTask.doRequest(context, roleInfo, myuserInfo, configInfo,new SubmitDataListener() {
			
			@Override
			public void onSubmitFinish(GameCenterInfo gcInfo) {
				roleInfoTask.doCanel();
				if(gcInfo !=null ){
					Utils.debug(TAG, "onSubmitRoleInfoToServer Success!info="+gcInfo.toString());
				}
			}
			
			@Override
			public void onGotFail(int netErrorCode, String netErrorMsg) {
				roleInfoTask.doCanel();
				Utils.showLog(Utils.ERROE, TAG, "onSubmitRoleInfoToServer fail -->netErrorCode="+netErrorCode+",netErrorMsg="+netErrorMsg);
			}
		});
	}

	@Override
	public void pay(final Context context,final PayInfo payinfo,final ResultListener payListener) {
		if(context != null && context instanceof Activity && payinfo !=null && payListener != null){
			this.context = context;
			activity = (Activity) context;
			payInfo = payinfo;
			this.payListener = payListener;
			isTryAgain = false;
			if(roleInfo !=null){
				payInfo.setRoleId(roleInfo.getRoleId());
				payInfo.setRoleName(roleInfo.getRoleName());
			}
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SdkPay();
				}
			});
		}
	}

	public void showDialog(String text){
		// Uses the activity field, which only login or pay set. Each call replaces mProgress, and
		// cancelling the dialog also cancels the pending user-info request.
		mProgress = new ProgressDialog(activity);
		ProgressUtil.setText(mProgress, "", text , new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if(userInfoTask != null){
					userInfoTask.doCancel();
				}
			}
		});
		mProgress.show();
	}
	
	protected void submitRoleDataToGo(Context context , UserInfo info){
		mBundle =new Bundle();
		mBundle.putString("balance", String.valueOf(info.getBalance()));
		// A VIP level of 3 becomes "vip3"; partyName is always empty.
		mBundle.putString("vip", "vip"+info.getVipLevel());
		mBundle.putString("lv", String.valueOf(info.getGame_grade()));
		mBundle.putString("partyName", "");
		mBundle.putString("roleName",info.getNickName());
		mBundle.putString("roleId", info.getUserId());
		mBundle.putString("serverName",info.getZoneName());
		// Forwards the UserInfo to the submitData of the active SDK instance.
		GoGameSDK.getGoGameSDK().getSdk().submitData(context, info);
        Utils.debug(TAG,"提交游戏扩展数据功能调用成功-->userInfo="+info.toString());
	}
}

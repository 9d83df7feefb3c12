/*
 * Adapts the Matrix game-center SDK to the GoGame multi-SDK interfaces, covering init, login,
 * account switch, quit, payment, role reporting and forwarding of activity lifecycle calls. Login
 * runs in two stages: the SDK login screen hands an access token to mLoginCallback, and
 * onGotUserInfoByToken trades it through GotUserInfoTask for the SDK and Go user ids, which are
 * kept for later payment. Payment also runs in two stages: SdkPay fetches an order number from
 * GotPayOrderTask, then doSdkPay opens the SDK pay screen built by getPayIntent. Context,
 * listeners and ids are mutable fields that later calls overwrite, so each callback reports to the
 * listener stored most recently.
 */
package cn.welleno.sdk.multisdk._360;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.Balance;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.common.task.GotUserInfoTask;
import cn.welleno.sdk.common.task.UserInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M360Game implements MultiSDKInterface,MultiSDKLifeMangeInterface,MultiSDKDataInterface,
MultiSDKMoreLifeManageInterface,MultiSDKOnIntentInterface,MultiSDKSwitchAccountInterface,MultiSDKCallBackInterface,
MultiSDKRoleInfoInterface{
	private static final String TAG = "M360Game";
	
	private Context context;
	private ConfigInfo configInfo;
	private ResultListener login_listener;
	private ResultListener pay_listener;
	private SDKCallBackListener callbackListener;
	private SDKCallBackListener logout_listener;
	/**
	 * Refreshed from the current Configuration on login, pay and switch, then sent as
	 * "screen_orientation" to every SDK screen this class opens.
	 */
	private boolean isLandScape;  //横屏为true,竖屏为false 
	private long mExitTime;//退出时间
	private Bundle mBundle;//360提交到Go的信息
	/**== 支 付 时 所 用 参 数 定 义 ==*/
	private PayInfo payInfo;
	private String orderNumber;
	private GotPayOrderTask payTask;
	private String qihoo_user_id;//360的userid
	private String goUserId;//goGame的userid
	private RoleInfo roleInfoData;	//提交角色相关信息
	private UserInfo userRoleData;
	/**== 登 录 时 所 用 参 数 定 义 ==*/
	private String mAccessToken = null;
	private GotUserInfoTask userInfoTask;
	/**== SDK 初 始 化 状 态 参 数 定 义  ==*/
	private boolean initSDK_ok;
	/**
	 * Counts init-complete callbacks (code 2091); the second one triggers an automatic login.
	 */
	private int initSDK_count = 0;
	/** === token 合法性标示 ===*/
	private static boolean isAccessTokenValid = true;
	private static boolean isQTValid = true;
	
	/**360的回调监听：258 切换账号，2091 初始化完成，第二次初始化完成时发起登录*/
	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int functionCode, String resultString) {
			// With code 2091, the first callback only marks the SDK ready. When initSDK_count
			// reaches 2, login runs with the login_listener field as it stands. Further 2091
			// callbacks raise the count past 2 and start no more logins.
			if (functionCode == 2091) {
				initSDK_count += 1;
				initSDK_ok = true;
				if (initSDK_count == 2) {
					login(context, login_listener);
				}
			}			
			else if(functionCode == 258){
				// Code 258 is reported to the listener from setCallBackListener as event 2006.
				callbackListener.onCallBack(2006, "用户切换账号");
			}
		}
	};
	
	/**登陆页面反馈*/
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {		
			// A result counted as cancelled by isCancelLogin is reported as 1001.
			if(isCancelLogin(data)) {
				if(login_listener != null)
					login_listener.onFailture(1001, "用户取消登录");
			} else
			{
			 	mAccessToken = parseAccessTokenFromLoginResult(data);
			 	// Both a missing token and a parse failure reach this branch as null, and both are
			 	// reported as failure 1000.
			 	if(!TextUtils.isEmpty(mAccessToken)){
			 		// A new token makes both token flags valid again.
			 		isAccessTokenValid = true;
			 		isQTValid = true;
			 		onGotUserInfoByToken(mAccessToken, null);
			 	}else {
			 		if(login_listener != null)
						 login_listener.onFailture(1000, ResUtil.getResStr(context, "get_user_fail"));
				}
			}	
		}
	};
	
	/**支付页面反馈**/
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Utils.debug(TAG,"mPayCallback, data is "+data);
			if (!TextUtils.isEmpty(data)) {
				JSONObject jsonRes;
				try {
					jsonRes = new JSONObject(data);
					// optInt yields 0 when "error_code" is absent, so a result with no code is
					// treated like the codes -2..1 and sets both token flags back to true.
					int erroCode = jsonRes.optInt("error_code");
          switch (erroCode) {
        case -2:
        case -1:
				case 0:
				case 1:
					isAccessTokenValid = true;
					isQTValid = true;
					String erroMsg = jsonRes.optString("error_msg");
					if (erroCode == 0 && jsonRes.has("error_code") && pay_listener != null) {
						Bundle dataInfo = new Bundle();
						dataInfo.putInt("Key", 2001);
						dataInfo.putString("UserOrder", orderNumber);
						pay_listener.onSuccess(dataInfo);
					} else {
						callPayFail();
					}
					break;
				// Each of these two codes clears only its own flag. While the SDK reports online,
				// doSdkPay opens no pay screen as long as either flag is false.
				case 4009911:
					isQTValid = false;
					callPayFail();
					break;
				case 4010201:
					isAccessTokenValid = false;
					callPayFail();
					break;
				default:
					break;
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/** 退出界面反馈 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// Starts at 0, so unparseable data matches case 0 and nothing happens. A missing
			// "which" key becomes -1 and, like 1, falls to the logout branch.
			int which = 0;
			try {
				JSONObject temJsonObject = new JSONObject(data);
				which = temJsonObject.optInt("which", -1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			switch (which) {
			case 0:
				break;
			case 1:
			default:
				 // Any "which" other than 0 is reported to the logout listener as event 2007.
				 if(logout_listener != null)
					 logout_listener.onCallBack(2007, "用户退出账号");
				break;
			}
		}
	};
	
	/**静态创建M360Game*/
	public static M360Game newInstance(Context context,ConfigInfo configInfo){		
		return new M360Game(context, configInfo);
	}

	/**360 sdk 构造函数*/
	public M360Game(Context context,ConfigInfo configInfo) {		
		Utils.showLog(Utils.DEBUG, "M360Game", "360game init");
		this.configInfo = configInfo;
		this.context = context;
		isLandScape = getLandscape(context);
		// SDK initialisation runs only for an Application context; an Activity or null context is
		// just logged here.
		if(context != null && context instanceof Application){
			Matrix.initInApplication((Application) context);
		}else {
			Utils.debug(TAG,"360 sdk init fail");
		}
	}
	
	@Override
	public void login(Context context, ResultListener login_listener) {
		// Before the init callback arrives, the call stores login_listener and registers the
		// activity with mSDKCallback, whose automatic login then reports to that listener.
		if (initSDK_ok) {
			this.context = context;
			this.login_listener = login_listener;
			this.isLandScape = getLandscape(context);
			// The login screen is launched on the UI thread. A context that is not an Activity
			// leads to no launch and no listener call.
			if (context != null && context instanceof Activity) {
				final Activity loginActy = (Activity) context;
				loginActy.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						doSdkLogin(loginActy);
					}
				});
			}
		} else {
			this.login_listener = login_listener;
			Matrix.setActivity((Activity) context,mSDKCallback,false);
		}
	}
	
	@Override
	public void logout(Context context, UserInfo info,
			SDKCallBackListener logout_listener) {
		this.context = context;
		this.logout_listener = logout_listener;
		// The quit screen opens only for an Activity context; its result arrives in mQuitCallback.
		if(context != null && context instanceof Activity){
			doSdkQuit((Activity)context);
		}
	}
	
	@Override
	public void pay(Context context, PayInfo payInfo,
			ResultListener pay_listener) {
		this.context = context;
		this.payInfo = payInfo;
		this.pay_listener = pay_listener;
		this.isLandScape = getLandscape(context);
		
		// Launches SdkPay on the UI thread, which first obtains an order number and only then
		// opens the pay screen.
		if (context != null && context instanceof Activity) {
			final Activity acty_pay = (Activity) context;
			acty_pay.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SdkPay(acty_pay);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Forwarded only when the context stored by the last login, pay, logout or onCreate is an
		// Activity.
		if(context != null && context instanceof Activity){
			Matrix.onActivityResult((Activity)context, requestCode, responseCode, intent);
		}
	}

	@Override
	public void onCreate(Context context) {
		this.context = context;
		// Registering the activity with mSDKCallback is what lets init-complete callbacks reach
		// this class.
		Matrix.setActivity((Activity) context, mSDKCallback,false);
	}

	@Override
	public void onDestroy(Context context) {
		Matrix.destroy((Activity)context);
	}

	@Override
	public void onIntent(Intent intent) {
	}

	@Override
	public void onNewIntent(Intent intent) {
		if(context != null && context instanceof Activity){
			Matrix.onNewIntent((Activity)context, intent);
		}
	}

	@Override
	public void onPause(Context context) {
		Matrix.onPause((Activity) context);
	}

	@Override
	public void onRestart(Context context) {
		// onRestart, onStart and onStop pass the Activity held in the context field, not the
		// argument.
		Matrix.onRestart((Activity) this.context);
	}

	@Override
	public void onResume(Context context) {
		Matrix.onResume((Activity)context);
	}
	
	@Override
	public void onStart(Context context) {
		Matrix.onStart((Activity)this.context);
	}

	@Override
	public void onStop(Context context) {
		Matrix.onStop((Activity)this.context);
	}

	@Override
	public void submitRoleData(Context context, UserInfo info) {
		if(info!=null){
			this.userRoleData = info;
			// Stored and forwarded only when info is non-null; a null info is ignored.
			submitRoleDataToGo(info);
		}
	}	
	
	@Override
	public void switchAccount(Context context, UserInfo info,
			ResultListener resultListener) {
		isLandScape = getLandscape(context);
		this.login_listener = resultListener;
		if(context != null && context instanceof Activity){
			// Results come back through mLoginCallback, so a switched account goes through the
			// same token-to-Go-user path and reports to resultListener.
			doSdkSwitchAccount((Activity)context,isLandScape);
		}
	}	
		
	@Override
	public void setCallBackListener(SDKCallBackListener callbackListener) {
		this.callbackListener = callbackListener;
	}	
	
	@Override
	public void submitRoleInfo(Context context, RoleInfo roleinfo, int actionType) {
		Utils.debug("submitRoleInfo",roleinfo.toString());
		this.roleInfoData = roleinfo;
		// Any actionType outside 1..4 keeps this default, "enterServer"; for example, 7 is
		// reported as "enterServer".
		String action = "enterServer";
		switch (actionType) {
		case GoGameSDK.SUBMIT_TYPE_LOGIN:
			action = "enterServer";
			break;
		case GoGameSDK.SUBMIT_TYPE_CREATE_ROLE:
			action = "createRole";
			break;
		case GoGameSDK.SUBMIT_TYPE_LEVEL_UP:
			action = "levelUp";
			break;
		case GoGameSDK.SUBMIT_TYPE_LOGOUT:
			action = "exitServer";
			break;
		}
		// roleInfoData is stored first so that a later getPayIntent can add role and server
		// details to the pay request.
		submitRoleDataTo360(roleinfo,action);
	}	
	/*********************** 360开放平台SDK接入相关函数 **************************/
		
	/**
	 * 登录界面的Intent
	 * */
	private Intent getLoginIntent(Activity activity) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandScape);
		// 功能号为登录，所以传递变量名为function_code,值为257。
		intent.putExtra("function_code", 257);
		return intent;
	}
	
	protected void doSdkLogin(Activity activity) {
		Matrix.execute(activity,getLoginIntent(activity), mLoginCallback);
	}
	
	private Intent getSwitchAccountIntent(Activity activity, boolean isLandsacpe){
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandsacpe);
		// 360SDK 切换账号
		intent.putExtra("function_code", 258);
		return intent;
	}
	
	protected void doSdkSwitchAccount(Activity activity, boolean isLandsacpe){		
		Matrix.invokeActivity(activity, getSwitchAccountIntent(activity, isLandsacpe), mLoginCallback);
	}
	
	protected boolean getLandscape(Context context) {
		// A null context counts as portrait.
		if (context == null) {
            return false;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	/**
	 * 打开退出界面
	 * @param activity
	 */
	protected void doSdkQuit(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		// 360SDK 退出账号
		bundle.putInt("function_code", 2050);
		
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);		
		
		Matrix.invokeActivity(activity, intent, mQuitCallback);
	}
	
	
	/**** 获支付Intent ****/
	protected Intent getPayIntent(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		
		// Reads the amount in yuan; converts it to whole fen by multiplying by 100 and rounding.
		double cost = payInfo.getAmount().doubleValue();  //单位是 元
		bundle.putString("qihoo_user_id", qihoo_user_id);
		//单位为分
		bundle.putString("amount", String.valueOf(Math.round(cost*100)));
		bundle.putString("product_name", payInfo.getProductName());
		bundle.putString("product_id", payInfo.getProductId());
		bundle.putString("notify_uri", "http://callback.example/icallback.php/icallback/ICallback27");
		// orderNumber is set by SdkPay just before doSdkPay runs, so each pay intent carries that
		// request's order.
		bundle.putString("app_order_id", orderNumber);
		bundle.putInt("function_code", 1025);
		
		//道具数量
		bundle.putInt("PRODUCT_COUNT", payInfo.getCount());
		//支付比值
		bundle.putInt("EXCHANGE_RATE", 100);
		/**支付货币名称**/
		bundle.putString("GAMEMONEY_NAME", payInfo.getProductName());
		/**应用名称*/
		bundle.putString("app_name", configInfo.getGameName());
		// Role fields are added only after submitRoleInfo has stored a RoleInfo; otherwise the pay
		// request carries no user, server or role data.
		if(roleInfoData!=null){
			/**角色名称*/
			bundle.putString("app_user_name", roleInfoData.getRoleName());
			
			/**应用用户的ID，取goGame的userid*/
			bundle.putString("app_user_id", goUserId);
			
			/**游戏所在区id*/
			bundle.putString("SERVER_ID", String.valueOf(roleInfoData.getZoneId()));
			
			/**游戏所在区名称*/
			bundle.putString("SERVER_NAME", roleInfoData.getZoneName());
			
			/**角色ID*/
			bundle.putString("ROLE_ID", String.valueOf(roleInfoData.getRoleId()));
			
			/**角色名称*/
			bundle.putString("ROLE_NAME", roleInfoData.getRoleName());
			/**角色所在的等级*/
			bundle.putInt("ROLE_GRADE", roleInfoData.getRolelevel());
			/**玩家身上拥有的游戏币*/ 
			bundle.putInt("ROLE_BALANCE", roleInfoData.getBalance()!=null&&roleInfoData.getBalance().size()>0?((Balance) roleInfoData.getBalance().get(0)).getBalancenum():0);
			/**vip信息*/
			bundle.putString("ROLE_VIP",String.valueOf(roleInfoData.getVip()));
			/**角色所属帮会*/
			bundle.putString("ROLE_USERPARTY", roleInfoData.getPartyname());
		}
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	//登录是否被取消
	private boolean isCancelLogin(String msg){
		  boolean result = false;
  
		  try{
			   JSONObject json = new JSONObject(msg);
			   // Because optInt falls back to -1, a result with no "errno" key also counts as
			   // cancelled. Unparseable text returns false and is passed on to token parsing.
			   if(-1 == json.optInt("errno", -1)){
				    result = true;
		   }
		  }catch(Exception e){
		   
		  }
		  
		  return result;
	}
			
	private String parseAccessTokenFromLoginResult(String jsonResult){
		String access_token = null;
		try {
			JSONObject json = new JSONObject(jsonResult);		
			// getJSONObject and getString throw when "data" or "access_token" is missing, so every
			// malformed result returns null.
			JSONObject jsonData = json.getJSONObject("data");
			access_token = jsonData.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return access_token;
	}
	
	/**
	 * The login callback passes a null openID. The user-info task receives the stored context and
	 * configInfo, so those must be set before the call.
	 */
	public void onGotUserInfoByToken(String accessToken,String openID) {
		Utils.showLog(Utils.DEBUG, TAG, "登录GO服务器");	
		userInfoTask = GotUserInfoTask.newInstance();
		userInfoTask.doRequest(context, configInfo, accessToken,openID,
				new UserInfoListener() {
					@Override
					public void onGotUserInfo(SdkUserInfo ret) {
						// 登陆成功就可以获取到用户ID了
						if (ret != null && ret.isValid()) {
							Utils.showLog(Utils.DEBUG, TAG, "登录成功！返回,UserID:" + ret.getUserId() + ",GoUserID:"
									+ ret.getGoUserId());
							M360Game.this.qihoo_user_id = ret.getUserId();
							goUserId = ret.getGoUserId();
							// Saves the Go login time to shared storage under
							// "INSTALLATION"/"LogTime".
							SPUtil.saveSysMap(context,
									"INSTALLATION",
									"LogTime",
									ret.getLoginTime());
							// The success bundle carries the Go account, the Go user id as
							// "UserId" and the SDK user id as "otherUserId".
							Bundle bundle = new Bundle();
							bundle.putString("Account", ret.getGoUserAccount());
							bundle.putString("UserId", goUserId);
							bundle.putString("otherUserId", M360Game.this.qihoo_user_id);
							if (login_listener != null) {
								login_listener.onSuccess(bundle);
							}
						} else {
							if (login_listener != null) {
								login_listener.onFailture(1000, ResUtil.getResStr(context,"get_user_fail"));
							}
						}
					}

					@Override
					public void onGotFail(int code, String msg) {
						if (login_listener != null) {
							login_listener.onFailture(1000, ResUtil.getResStr(context,"get_user_fail"));
						}
					}					
				});
	}
	
	private void SdkPay(final Activity activity) {
		// Holds the instance lock while the order task is created and started, so concurrent pay
		// calls do not interleave on the payTask field.
		synchronized (this) {
			payTask = GotPayOrderTask.newInstance();
			payTask.doRequest(context, configInfo, payInfo,
					new PayInfoListener() {						
						@Override
						public void onGotOrderNumber(String orderNumber) {
							// A null order number opens no pay screen and fails as onGotFail does.
							if (orderNumber != null) {
								M360Game.this.orderNumber = orderNumber;
								doSdkPay(activity);								
							} else {
								onGotFail(2004, "Order number is null!");
							}
						}

						@Override
						public void onGotFail(int code, String msg) {
							Utils.showLog(Utils.DEBUG, TAG, "支付失败！code= " + code+ ",msg=" + msg);
							// Every order-fetch failure is reported as code 2004, whatever code
							// the task gave.
							callPayFail();
						}
					});
		}
	}
	
	private void doSdkPay(Activity activity) {
		// Opens the pay screen when the SDK reports offline, or when both token flags are true.
		// Otherwise pay_listener is told the payment failed.
		if (!Matrix.isOnline() || (isAccessTokenValid && isQTValid)) {
			Intent intent = getPayIntent(activity);
			// Re-applies function code 1025, the same value getPayIntent already put in the
			// bundle.
			intent.putExtra("function_code", 1025);
			Matrix.invokeActivity(activity, intent, mPayCallback);
		} else {
			callPayFail();
		}
	}

	// Every failed or unfinished 360 payment reaches the game as 2004.
	private void callPayFail() {
		if (pay_listener != null)
			pay_listener.onFailture(2004, "用户未完成支付操作");
	}
		
	/**
	 * 提交角色信息到360
	 */
	private void submitRoleDataTo360(RoleInfo roleInfo,String action) {
		// Every RoleInfo field is sent as a string in the event map; numbers pass through
		// String.valueOf.
		HashMap<String, String> extraData = new HashMap<String, String>();
		extraData.put("type", action);
		extraData.put("zoneid", String.valueOf(roleInfo.getZoneId()));
		extraData.put("zonename", roleInfo.getZoneName());
		extraData.put("roleid", String.valueOf(roleInfo.getRoleId()));
		extraData.put("rolename", roleInfo.getRoleName());
		extraData.put("professionid", String.valueOf(roleInfo.getProfessionid()));
		extraData.put("profession", roleInfo.getProfession());
		extraData.put("gender", roleInfo.getGender());
		extraData.put("rolelevel", String.valueOf(roleInfo.getRolelevel()));
		extraData.put("power", String.valueOf(roleInfo.getPower()));
		extraData.put("vip", String.valueOf(roleInfo.getVip()));
		extraData.put("partyid", String.valueOf(roleInfo.getPartyid()));
		extraData.put("partyname", roleInfo.getPartyname());
		extraData.put("partyroleid", String.valueOf(roleInfo.getPartyroleid()));
		extraData.put("partyrolename", roleInfo.getPartyrolename());
		
		JSONArray array = new JSONArray(); 
		// The balance value is put as the single element of a new JSON array, and the array's
		// string form is sent.
		array.put(roleInfo.getBalance()); 
		extraData.put("balance", array.toString());
		
		JSONArray friendlist = new JSONArray();
		friendlist.put(roleInfo.getFriendlist());
		extraData.put("friendlist", friendlist.toString());
		
		// Reported as a stats event under the context stored by the last call that set it.
		Matrix.statEventInfo(context, extraData);
	}
	
	/**
	 * 向GO服务器提交角色信息
	 */
	private void submitRoleDataToGo(UserInfo role){
		if(role!=null){
			mBundle = new Bundle();
			mBundle.putString("balance", String.valueOf(role.getBalance()));
			mBundle.putString("vip", "vip" + role.getVipLevel());
			mBundle.putString("lv", String.valueOf(role.getGame_grade()));
			mBundle.putString("partyName", "");
			mBundle.putString("roleName", role.getNickName());
			mBundle.putString("roleId", role.getUserId());
			mBundle.putString("serverName", role.getZoneName());			
			// The UserInfo itself is handed to the Go SDK's submitData along with the stored
			// context.
			GoGameSDK.getGoGameSDK().getSdk().submitData(context, role);
		}
	}
}

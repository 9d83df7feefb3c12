/*
 * Adapts the game's common SDK layer (CommonGame) to UCGameSdk by running init, login, payment,
 * role-data submission and exit through it, and passing the SDK's events back to the game's
 * listeners. Init and login are chained through the isInit and isLogining flags: doLogin starts
 * init when needed, and the receiver's init-success handler then continues the pending login.
 * Payment first gets a signed order from the server through GotPayOrderTask, then hands those
 * fields to UCGameSdk.pay. Most lifecycle callbacks return early once onCreate has marked the
 * activity as a repeat launch.
 */
package cn.welleno.sdk.multisdk.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.gosdk.task.PayInfoListenerUC;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

public class UCGame extends CommonGame implements MultiSDKLifeMangeInterface, MultiSDKMoreLifeManageInterface, MultiSDKDataInterface, MultiSDKCallBackInterface, MultiSDKOnIntentInterface {
	private final static String TAG = UCGame.class.getSimpleName();
	/**
	 * Set by doLogin and cleared in onLoginSucc, so that onInitSucc can continue a login that was
	 * requested before init finished.
	 */
	private boolean isLogining;
	/**
	 * Becomes true only when the SDK reports init success; onInitFailed resets it, so the next
	 * doLogin tries init again.
	 */
	private boolean isInit;
	/**
	 * Read from the launching intent in onCreate and passed to initSdk as "pullup_info"; it may be
	 * null.
	 */
	private String pullupInfo;
	private static final String ROLE_CRETE_TIME = "roleCreateTime";
	/**
	 * Milliseconds since the epoch, taken either from UserInfo or from getRoleCreateTime, and sent
	 * as "roleCTime".
	 */
	private long roleCreateTime;
	private String notifyUrl = "http://callback.example/icallback.php/icallback/ICallback17";
	/**
	 * Shared by init and login: ucSdkInit fills it, and ucSdkLogin passes the same object to
	 * login.
	 */
	private SDKParams sdkParams = new SDKParams();

	public UCGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}


	
	/**
	 * Uses the time stored under "roleCreateTime" plus the user id. If nothing is stored, or the
	 * stored value is not a number, it takes the current time and saves it, so later calls for the
	 * same user return the same value. For example, user "42" with nothing stored gets the current
	 * time, saved under key roleCreateTime42.
	 */
	private void getRoleCreateTime(String userId) {
		String time = SPUtil.get(context, ROLE_CRETE_TIME + userId);
		if (!Utils.isEmpty(time)) {
			try {
				roleCreateTime = Long.parseLong(time);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				roleCreateTime = System.currentTimeMillis();
				SPUtil.save(context, ROLE_CRETE_TIME + userId, String.valueOf(roleCreateTime));
			}
		} else {
			roleCreateTime = System.currentTimeMillis();
			SPUtil.save(context, ROLE_CRETE_TIME + userId,  String.valueOf(roleCreateTime));
		}
	}

	/**
	 * Synchronized because it can run both from the UI-thread task posted in onCreate and from
	 * doLogin. When checkNetwork fails it does nothing and leaves isInit false.
	 */
	private void ucSdkInit() {
		synchronized (this) {
			if(checkNetwork()){
				if(eventReceiver != null){
					//注册SDK事件监听器，在initSdk前调用
					UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
				}
				try {
					ParamInfo gameParamInfo = new ParamInfo();
					// If the game id is not an integer, the error is only printed and initSdk
					// still runs with whatever parameters were set before the failure.
					try {
						gameParamInfo.setGameId(Integer.parseInt(configInfo.getGameId()));
						Utils.debug(TAG, "初始化参数:GameId="+configInfo.getGameId() );
						// Orientation follows what Utils.isLand reports for the activity at init
						// time.
						if(Utils.isLand(activity)){
							gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
						}else{
							gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
						}
						gameParamInfo.setEnablePayHistory(true);
						gameParamInfo.setEnableUserChange(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					/**
					 * 初始化参数
					 */
					sdkParams.put("debugMode", false);
					sdkParams.put("gameParams", gameParamInfo);
					// pullupInfo holds a value only after onCreate has run with an Activity.
					sdkParams.put("pullup_info", pullupInfo);
					//初始化SDK，如果初始化成功可以进行登录操作，否则不可以进行登录操作
					UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
					
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * Login results arrive later through eventReceiver (onLoginSucc or onLoginFailed). Only a
	 * missing activity is reported directly, as failure code 1000; an AliNotInitException is just
	 * printed.
	 */
	private void ucSdkLogin() {
		try {
			//调用登录接口
			UCGameSdk.defaultSdk().login(activity, sdkParams);
			Utils.debug(TAG, "ucSdkLogin");
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			if (null != loginListener) {
				loginListener.onFailture(1000, "用户登录失败");
			}
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Requests an order from the server using the pay info's parameter string, its amount,
	 * notifyUrl and the user id. Requires payInfo and myuserInfo to be set and context to be an
	 * Activity, because of the cast before pay.
	 */
	@Override
	public void SdkPay() {

		synchronized (this) {

			payTask = GotPayOrderTask.newInstance();
			payTask.doRequestUC(context, configInfo, payInfo,
					payInfo.getParamStr(), String.valueOf(payInfo.getAmount()),
					notifyUrl, myuserInfo.getUserId(),new PayInfoListenerUC() {

						@Override
						public void onGotOrderNumber(String callbackInfo,String amount,String notifyUrl,
								String cpOrderId, String accountId,String sign) {

							// An empty order id counts as failure: a message is shown and the
							// pay-fail callback is raised.
							if (!Utils.isEmpty(cpOrderId)) {
								orderNumber = cpOrderId;
								Utils.debug(TAG, "成功创建订单！订单编号为 "+ orderNumber);
								try {
									
									// The server's values are passed through unchanged, with the
									// signature declared as MD5.
									SDKParams params = new SDKParams();
									params.put("callbackInfo", callbackInfo);
									params.put("notifyUrl", notifyUrl);
									params.put("amount", amount);
									params.put("cpOrderId", orderNumber);
									params.put("accountId", accountId);
									params.put("signType", "MD5");
									params.put("sign", sign);
									UCGameSdk.defaultSdk().pay((Activity) context,params);
								} catch (IllegalArgumentException | AliNotInitException | AliLackActivityException e) {
									callPayFail(2004, "用户未完成支付操作");
								}
							} else {
								Utils.showMsg(context,"创建订单失败，请稍后重试");
								callPayFail(2004, "创建订单失败，请稍后重试");
							}
						}

						@Override
						public void onGotFail(int errorCode,String errorMsg) {
							Utils.debug(TAG, "支付失败！code= " + errorCode + ",msg="+ errorMsg);
							callPayFail(errorCode,errorMsg);
						}

					});
		}
	
	}

	private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

		// 初始化回调
		@Subscribe(event = 1)
		private void onInitSucc() {
			isInit=true;
			Utils.debug(TAG, "初始化onInitSucc");
			//初始化成功后，若正在登录则继续登录
			if(isLogining){
				// Continues the login that doLogin started while init was still pending.
				ucSdkLogin();
			}
		}

		// 初始化回调
		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			isInit=false;
			Utils.debug(TAG, "初始化onInitFailed-->data="+data);
			Utils.showMsg(activity, "未初始化，请重试");
		}
		
		// 登录回调
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			Utils.debug(TAG, "onLoginFailed-->desc="+desc);
			Utils.showMsg(activity, "登陆失败！"+desc);
			isLogining=false;
			onLoginFail(1000, "登陆失败！"+desc);
		}

		// 登录回调
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// Cleared before fetching user info, so a later init success does not start a second
			// login.
			isLogining=false;
			Utils.debug(TAG, "onLoginSucc");
			// Hands the session id to the common layer to resolve the user.
			onGotUserInfoByToken(sid,null);
		}

		// 注销回调
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			// 注销成功处理
			if(cbListener!=null){
				cbListener.onCallBack(2006,"用户切换账号");
			}
		}

		// 注销回调
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			Utils.debug(TAG, "onLogoutFailed");
		}

		// 充值回调
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			// 订单支付行为结束的处理
			Utils.debug(TAG, "onCreateOrderSucc-->orderInfo="+orderInfo.toString());
			callPaySuccess();
		}

		// 充值停止回调
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			// 支付终止或取消的处理
			Utils.debug(TAG, "onPayUserExit-->orderInfo="+orderInfo.toString());
			callPayFail(2004, "用户未完成支付操作");
		}

		// 预退出回调
		@Subscribe(event = 15)
		private void onExit(String info) {
			// 确定退出时通知游戏
			if(cbListener!=null){
				cbListener.onCallBack(2007,"用户退出账号");
			}
		}

		// 预退出取消回调
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			// 退出取消，不做处理
		}

	};
	/**
	 * Returns false and shows a dialog when there is no network: one button opens the system
	 * settings, the other ends the process. Init is not retried automatically after the network
	 * returns; only a later onCreate or doLogin runs it again.
	 */
	public boolean checkNetwork(){
		//初始化前检查网络，未连接时提示
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setMessage("网络未连接,请设置网络");
			b.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					activity.startActivity(intent);
				}
			});
			b.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			b.show();
			return false;
		}
		return true;
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		// A null listener keeps the previous one.
		if(listener!=null){
			this.cbListener=listener;
		}

	}


	@Override
	public void onStart(Context context) {
		if (mRepeatCreate) {
			Utils.debug(TAG, "onStart is repeat activity!");
			return;
		}

	}

	@Override
	public void onStop(Context context) {
		if (mRepeatCreate) {
			Utils.debug(TAG, "onStop is repeat activity!");
			return;
		}

	}

	/**
	 * Set in onCreate when a repeat launch is being finished; the other lifecycle methods check it
	 * and return early.
	 */
	public boolean mRepeatCreate = false;

	@Override
	public void onCreate(Context context) {
		// A context that is not an Activity is ignored completely, so neither activity nor init is
		// set up.
		if(context ==null || !(context instanceof Activity)){
			return ;
		}
		this.context=context;
		activity=(Activity) context;
		//获取外部调用APP时传入的参数
		Intent intent = activity.getIntent();
		pullupInfo = intent.getDataString();
		// Falls back to the "data" extra when the intent carries no data string.
		if (TextUtils.isEmpty(pullupInfo)) {
			pullupInfo = intent.getStringExtra("data");
		}
		Utils.debug(TAG, "getPullupInfo -- >" + pullupInfo);
		if (!isInit) {
			// Init is posted to the UI thread, so it may run after onCreate returns; a login
			// requested in the meantime waits through the isLogining flag.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ucSdkInit();
				}
			});
		}
		// When the launching intent has the flag named in the log, this activity is treated as a
		// repeat launch and finished.
		if ((activity.getIntent().getFlags() & 0x00400000) != 0) {
			Utils.debug(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate = true;
			activity.finish();
		}
	}


	@Override
	public void onNewIntent(Intent intent) {
		if (mRepeatCreate) {
			Utils.debug(TAG, "onNewIntent is repeat activity!");
			return;
		}

	}

	@Override
	public void onResume(Context context) {
		Utils.debug(TAG, "onResume");
		if (mRepeatCreate) {
			Utils.debug(TAG, "onResume is repeat activity!");
			return;
		}
	}

	@Override
	public void onPause(Context context) {
		Utils.debug(TAG, "onPause");

		if (mRepeatCreate) {
			Utils.debug(TAG, "onPause is repeat activity!");
			return;
		}
	}



	@Override
	public void onRestart(Context context) {
		if (mRepeatCreate) {
			Utils.debug(TAG, "onRestart is repeat activity!");
			return;
		}

	}

	@Override
	public void onDestroy(Context context) {
		Utils.debug(TAG, "onDestory");
		//游戏退出时调用
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
		if (mRepeatCreate) {
			Utils.debug(TAG, "onDestroy is repeat activity!");
			return;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mRepeatCreate) {
			Utils.debug(TAG, "onActivityResult is repeat activity!");
			return;
		}
	}


	@Override
	public void onIntent(Intent intent) {
	}
	
	/**
	 * Unlike setCallBackListener, this stores cbl even when it is null. The exit outcome arrives
	 * through onExit or onExitCanceled.
	 */
	@Override
	public void logout(Context context, UserInfo info,SDKCallBackListener cbl) {
		this.context= context;
		this.cbListener=cbl;
		doSdkLogout();
	}

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		if (context == null) {
			Utils.debug(TAG, "submitRoleData-->Context is null");
			return;
		}
		// The cast is not guarded, so a non-Activity context throws ClassCastException here.
		this.activity=(Activity) context;
		if (userInfo == null) {
			Utils.debug(TAG, "submitRoleData-->userInfo is null");
			return;
		}
		// Role data goes to the common backend first, then to UCGameSdk.
		super.submitRoleDataToGo(context, userInfo);
		// A positive creation time from the game is used as given; otherwise the per-user stored
		// or newly saved time is used.
		if (userInfo.getRoleCreateTime() > 0) {
			roleCreateTime = userInfo.getRoleCreateTime();
		} else {
			getRoleCreateTime(userInfo.getUserId());
		}
		try {
			SDKParams sdkParams = new SDKParams();
			sdkParams.put("roleId",userInfo.getUserId()); //角色ID
			sdkParams.put("roleName",userInfo.getNickName()); //角色名称
			// Level is sent as a long and the zone id as a string; any exception from the
			// submission is dropped silently.
			sdkParams.put("roleLevel",(long) userInfo.getGame_grade()); //角色等级
			sdkParams.put("roleCTime",roleCreateTime); //角色创建时间
			sdkParams.put("zoneId",String.valueOf(userInfo.getZoneId())); //游戏分区ID
			sdkParams.put("zoneName",userInfo.getZoneName()); //游戏分区名称
			UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);


		} catch (Exception e) {
		}
	}

	@Override
	protected void doSdkLogout() {
		try {
			// Calls exit with null params and needs context to be an Activity.
			UCGameSdk.defaultSdk().exit((Activity) context,null);
		} catch (AliNotInitException e) {
		} catch (AliLackActivityException e) {
		}
	
	}

	@Override
	protected void doSdkPay() {
	}

	/**
	 * Marks a login as pending. Without init, the login starts from onInitSucc; otherwise it
	 * starts right away.
	 */
	@Override
	protected void doLogin() {
		isLogining=true;
		if (!isInit) {
			ucSdkInit();
		} else {
			ucSdkLogin();
		}
	}


}

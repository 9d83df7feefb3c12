/*
 * Singleton facade between the game and a channel SDK implementation. initSDK builds it once,
 * creating an SdkUtil whose initSdk returns the channel object kept in sdkapi, and getGoGameSDK
 * hands that instance out afterwards. Login, logout, pay and account switching go to the channel
 * object, while SdkUtil tracks the login flag and performs the game-side logout. Lifecycle,
 * intent, key and configuration events are forwarded only when the channel object implements the
 * matching optional interface, checked with instanceof. Role data given to submitRoleData is kept
 * so that later logouts, started by channel callbacks or the volume-key dialog, can pass it on.
 */
package cn.welleno.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.GamePlatformEnums;
import cn.welleno.sdk.common.SdkUtil;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOtherInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.gosdk.dialog.CallBackListener;
import cn.welleno.sdk.gosdk.dialog.ShowNetErrorDialog;
import cn.welleno.sdk.gosdk.util.DialogUtil;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.gosdk.view.LoadingView;
import cn.welleno.sdk.multisdk.CommonGame;

public class GoGameSDK {

	public static final String TAG = "GoGameSDK";
	
	/** The Constant SUBMIT_TYPE_LOGIN. */
	public static final int SUBMIT_TYPE_LOGIN = 1;
	
	/** The Constant SUBMIT_TYPE_CREATE_ROLE. */
	public static final int SUBMIT_TYPE_CREATE_ROLE = 2;
	
	/** The Constant SUBMIT_TYPE_LEVEL_UP. */
	public static final int SUBMIT_TYPE_LEVEL_UP = 3;
	
	/** The Constant SUBMIT_TYPE_LOGOUT. */
	public static final int SUBMIT_TYPE_LOGOUT = 4;
	
	/**
	 * Game listener saved by setCallBackListener; the volume-key switch dialog calls it directly,
	 * and if it was never set, confirming the dialog does nothing.
	 */
	private SDKCallBackListener cbListener;
	
	private long mExitTime ;

	private SdkUtil sdk;

	private static GoGameSDK goGameSDK;
	
	/**
	 * Context given to initSDK; callback-driven logouts use it rather than the context of the call
	 * that set them off.
	 */
	private Context context;

	private static boolean DebugLog=true;

	/**
	 * Last role info that passed the checks in submitRoleInfo.
	 */
	private RoleInfo roleInfo;

	/**
	 * Set only by submitRoleData; the logouts started from setCallBackListener and the long-press
	 * dialog pass this value, so it stays null until role data has been submitted.
	 */
	private UserInfo userInfo;

	/**
	 * Channel implementation returned by SdkUtil.initSdk; its optional capabilities are discovered
	 * with instanceof against the MultiSDK interfaces.
	 */
	private MultiSDKInterface sdkapi;
	
	/**
	 * Private so instances come only from initSDK; the SdkUtil is created first because it
	 * supplies the channel object.
	 */
	private GoGameSDK(Context context,String appId,String appKey) {
		this.context = context ;
		this.sdk = new SdkUtil(context);
		if (sdk != null) {
			sdkapi = sdk.initSdk(context,appId,appKey);
		}
	}
	
	/**
	 * Gets the GoGameSDK singleton instance
	 * 
	 * @return the GoGameSDK object
	 */
	public static GoGameSDK getGoGameSDK(){
		// Returns null, after logging, whenever initSDK has not yet succeeded, so callers must
		// check the result before use.
		if (goGameSDK == null) {
			Utils.showLog(Utils.ERROE,TAG,"getGoGameSDK() Error!goGameSDK is null!"); 
			return null;
		}
		return goGameSDK;
	}

	/**
	 * Inits the sdk.
	 *
	 * @param context the context
	 * @param appId the app id
	 * @param appKey the app key
	 */
	public static void initSDK(Context context,String appId,String appKey) {
		// Locking on the class keeps two concurrent initSDK calls from both seeing goGameSDK as
		// null and creating two instances.
		synchronized (GoGameSDK.class) {
			if (Utils.isEmpty(appId) || Utils.isEmpty(appKey)) {
				Utils.showLog(Utils.ERROE,TAG,"初始化SDK失败！appId或appKey不能为空");
				return;
			}
			
			// A null context is only logged here; it then fails the instanceof test below, so no
			// instance is created.
			if (context == null) {
				Utils.showLog(Utils.ERROE,TAG,"初始化SDK失败！传入的context不能为空");
			}
			// A second call after success only logs, so the appId and appKey of the first
			// successful call stay in effect.
			if (goGameSDK != null) {
				Utils.showLog(Utils.ERROE,TAG,"SDK已经初始化完成！无需再次初始化");
			} else {
				// The instance is created only when the context is the application object of type
				// GoGameApplication; an Activity context fails this test and leaves the singleton
				// null.
				if (context instanceof GoGameApplication) {
					goGameSDK = new GoGameSDK(context, appId, appKey);
				} else {
					Utils.showLog(Utils.ERROE,TAG,"初始化SDK失败！没有继承GoGameApplication");
				}
			}
		}
	}

	/**
	 * Checks if is debug log.
	 * 
	 * @return the debugLog
	 */
	public static boolean isDebugLog() {
		return DebugLog;
	}

	/**
	 * Sets the debug log.
	 * 
	 * @param debugLog
	 *            the debugLog to set
	 */
	public static void setDebugLog(boolean debugLog) {
		DebugLog = debugLog;
	}

	public void attachBaseContext(Context base) {
		Utils.debug(TAG,"attachBaseContext");
		// Forwarding needs the channel object to implement MultiSDKOtherInterface, otherwise only
		// the log happens; the event methods below follow the same pattern with their own
		// interfaces.
		if (sdkapi instanceof MultiSDKOtherInterface) {
			((MultiSDKOtherInterface) sdkapi).attachBaseContext(base);
		}
	}
	
	/**
	 * Check the pay param in android level.
	 *
	 * @param context the context
	 * @param payInfo the pay info
	 * @return true, if successful
	 */
	public boolean checkPayInfo(Context context, final PayInfo payInfo) {
		// Checks run in order and stop at the first failure, each showing one message and leading
		// to false; for example a null product id is reported even when the name and amount are
		// also missing.
		if (null == payInfo.getUserInfo()) {
			Utils.showMsg(context, "Call Go Pay method fail!\n  UserInfo object is null!");
		}else if (payInfo.getUserInfo().getUserId() == null) {
			Utils.showMsg(context, "Call Go Pay method fail!\n  Userid is null!");
		}else if (null == payInfo.getProductId()) {
			Utils.showMsg(context, "Call Go Pay method fail!\n  Productid is null!");
		} else if (null == payInfo.getProductName()) {
			Utils.showMsg(context, "Call Go Pay method fail!\n  ProductName is null!");
		} else if (null != payInfo.getProductMsg() && payInfo.getProductMsg().length() > 30) {
			Toast.makeText(context, "商品简介过长，不能大于30字", Toast.LENGTH_SHORT).show();
		} else {
			// Amount is a boxed Double, so null gets its own message; 0.01 passes while 0.009 is
			// rejected.
			Double price = payInfo.getAmount();
			if (null != price) {
				if (price < 0.01) {
					Toast.makeText(context, "商品单价不能小于0.01个元", Toast.LENGTH_SHORT).show();
				} else {
					UserInfo userInfo = payInfo.getUserInfo();
					Utils.showLog(Utils.DEBUG, TAG,"UserInfo(balance=" + userInfo.getBalance()+ ",vipLevel=" + userInfo.getVipLevel() + ",grade=" + userInfo.getGame_grade());
					// True is returned only here, after every check above has passed.
					return true;
				}
			} else {
				Toast.makeText(context, "商品单价不能为空", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}
	
	public int getPlatformID(){
		// Falls back to the GOGAME platform id when there is no SdkUtil.
		if (sdk == null) {
			return GamePlatformEnums.GOGAME.getId();
		}
		return sdk.getPlatformID();
	}
	
	public SdkUtil getSdk() {
		return sdk;
	}

	/**
	 * Launches the start page.
	 *
	 * @param context the context
	 */
	public void goGameStartPage(Context context) {
		LoadingView.luanch(context);
	}

	/**
	 * Starts the login flow.
	 *
	 * @param context the context
	 * @param listener the listener
	 */
	public void login(final Context context, final ResultListener listener) {
			if (context == null || listener == null) {
				Utils.showMsg(context, "GoGameSDK Login Call Error!context or listener is null!");
			return;
		}
		if (sdkapi == null) {
			listener.onFailture(1000, "GoGameSDK Login Call Error!no channel for usesdk!");
			return;
		}
			Utils.showLog(Utils.DEBUG, TAG,"Game login");
		// The wrapper marks the user logged in on SdkUtil only after forwarding success to the
		// game listener; failures are forwarded without touching that flag.
		sdkapi.login(context, new ResultListener() {

			@Override
			public void onSuccess(Bundle data) {
				Utils.showLog(Utils.DEBUG, TAG,"Game login onSuccess:"+data);
				listener.onSuccess(data);
				if (sdk != null) {
					sdk.setLogin(true);
				}
			}
			
			@Override
			public void onFailture(int errcode, String errmsg) {
				Utils.showLog(Utils.DEBUG, TAG,"Game login onFailture:"+errmsg);
				listener.onFailture(errcode, errmsg);
			}
		});
		// The activation check runs once sdkapi.login returns, not from inside the success
		// callback, so it does not wait for the login result.
		if (sdkapi != null) {
			Utils.showLog(Utils.DEBUG, TAG,"Init GoGameSDK Finish!"); 
			sdk.isGameActivation(context);			
		}
	}
	
	public void logout(final Context context, final UserInfo userInfo, final ResultListener listener){
		// Whatever code the channel reports, the game-side logout through SdkUtil runs and the
		// login flag is cleared; the game listener is handed to gameLogout rather than called
		// here.
		sdkapi.logout(context, userInfo, new SDKCallBackListener() {
			
			@Override
			public void onCallBack(int code, String desc) {
				sdk.gameLogout(context, userInfo, listener);
				sdk.setLogin(false);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utils.showLog(Utils.DEBUG, TAG,"onActivityResult");
		if (sdkapi instanceof MultiSDKOnIntentInterface) {
			((MultiSDKOnIntentInterface) sdkapi).onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 当点击Android手机上的返回键时的SDK操作
	 */
	public void onBackPressed() {
		Utils.debug(TAG,"onBackPressed");
		if (sdkapi instanceof MultiSDKOtherInterface) {
			((MultiSDKOtherInterface) sdkapi).onBackPressed();
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		Utils.debug(TAG,"onConfigurationChanged");
		if (sdkapi instanceof MultiSDKOtherInterface) {
			((MultiSDKOtherInterface) sdkapi).onConfigurationChanged(newConfig);
		}
	}

	/**
	 * On create.
	 *
	 * @param context the context
	 */
	public void onCreate(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onCreate");
		if (sdkapi instanceof MultiSDKMoreLifeManageInterface) {
			((MultiSDKMoreLifeManageInterface) sdkapi).onCreate(context);
		}
	}

	/**
	 * On destroy.
	 *
	 * @param context the context
	 */
	public void onDestroy(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onDestroy");
		if (sdkapi instanceof MultiSDKLifeMangeInterface) {
			((MultiSDKLifeMangeInterface) sdkapi).onDestroy(context);
		}
	}

	/**
	 * 意图传递
	 *
	 * @param intent 意图
	 */
	public void onIntent(Intent intent) {	
		if (sdkapi instanceof MultiSDKOnIntentInterface) {
			((MultiSDKOnIntentInterface) sdkapi).onIntent(intent);
		}
	}

	/**
	 * On key down.
	 *
	 * @param keyCode the key code
	 * @param event the event
	 * @return true, if successful
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Utils.debug(TAG,"onKeyDown");
		if (sdkapi instanceof MultiSDKOtherInterface) {
			((MultiSDKOtherInterface) sdkapi).onKeyDown(keyCode, event);
		}
		
		// The channel object sees the key first; volume-down handling below applies only while
		// SdkUtil reports account switching as shown, otherwise false leaves the key to the
		// caller.
		if (!sdk.isShowSwitchAccount()) {
			return false;
		}
		// On the first down event startTracking lets Android report a held key as a long press,
		// which onKeyLongPress turns into the switch dialog; repeats also return true, so the key
		// stays consumed.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getRepeatCount() == 0) {
				Utils.debug(TAG,"onKeyDown-->KEYCODE_VOLUME_DOWN");
				event.startTracking();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * On key long press.
	 *
	 * @param activity the activity
	 * @param keyCode the key code
	 * @param event the event
	 * @return true, if successful
	 */
	public boolean onKeyLongPress(Activity activity, int keyCode,KeyEvent event) {		
		// Ends true only when the switch dialog was shown, which needs switch mode on, the
		// volume-down key and a non-null activity.
		boolean isScanKeyDown = false;
		if (sdk.isShowSwitchAccount() && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (activity != null) {
				Utils.debug(TAG,"onKeyLongPress-->KEYCODE_VOLUME_DOWN");
				DialogUtil.showDialog(activity, "切换账号", "是否切换登陆账号?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// On confirmation the game hears code 2006 first, then SdkUtil
								// logs out the stored userInfo using the init context.
								if (cbListener != null) {
									cbListener.onCallBack(2006, "用户切换账号");
									if (sdk != null) {
										sdk.gameLogout(context, userInfo, null);
									}
									Utils.debug(TAG,"GoGame SDKCallBack to switch Account!");
								}
							}
						});
				isScanKeyDown = true;
			}
		}
		return isScanKeyDown;
	
	}

	/**
	 * On new intent.
	 *
	 * @param intent the new intent
	 */
	public void onNewIntent(Intent intent) {
		Utils.showLog(Utils.DEBUG, TAG,"onNewIntent");
		if (sdkapi instanceof MultiSDKOnIntentInterface) {
			((MultiSDKOnIntentInterface) sdkapi).onNewIntent(intent);
		}
	}

	public void onPause(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onPause");
		if (sdkapi instanceof MultiSDKLifeMangeInterface) {
			((MultiSDKLifeMangeInterface) sdkapi).onPause(context);
		}
	}
	
	/**
	 * On restart.
	 *
	 * @param context the context
	 */
	public void onRestart(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onReStart");
		if (sdkapi instanceof MultiSDKMoreLifeManageInterface) {
			((MultiSDKMoreLifeManageInterface) sdkapi).onRestart(context);
		}
	}

	/**
	 * On resume.
	 *
	 * @param context the context
	 */
	public void onResume(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onResume");
		if (sdkapi instanceof MultiSDKLifeMangeInterface) {
			((MultiSDKLifeMangeInterface) sdkapi).onResume(context);
		}
	}

	/**
	 * On start.
	 *
	 * @param context the context
	 */
	public void onStart(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onStart");
		if (sdkapi instanceof MultiSDKMoreLifeManageInterface) {
			((MultiSDKMoreLifeManageInterface) sdkapi).onStart(context);
		}
		
	}

	/**
	 * On stop.
	 *
	 * @param context the context
	 */
	public void onStop(Context context) {
		Utils.showLog(Utils.DEBUG, TAG,"onStop");
		if (sdkapi instanceof MultiSDKMoreLifeManageInterface) {
			((MultiSDKMoreLifeManageInterface) sdkapi).onStop(context);
		}
	}

	/**
	 * Starts a payment after checking the pay info and the network.
	 *
	 * @param context the context
	 * @param payInfo the pay info
	 * @param listener the listener
	 */
	public void pay(final Context context, final PayInfo payInfo, final ResultListener listener) {
		Utils.showLog(Utils.DEBUG, TAG,"Game pay");
		// A null listener is only logged, so the payment never starts and no one is told.
		if (listener == null) {
			Utils.showLog(Utils.ERROE, TAG,"Call Pay Fail!ResultListener is Null!");
		} else if (sdkapi == null || !checkPayInfo(context, payInfo)) {
			listener.onFailture(2005, "支付异常");
		}else if(!NetworkUtil.isNetworkConnected(context)){
			// With no network a dialog offers a retry, which calls pay again with the same
			// arguments and so reruns every check.
			new ShowNetErrorDialog(context, new CallBackListener() {
				@Override
				public void tryAgain() {
					pay(context, payInfo, listener);
				}
			}).show();
		}else {
			Utils.showLog(Utils.DEBUG, TAG,"ProductId:"+payInfo.getProductId());
			// The channel object reports the outcome straight to the game listener.
			sdkapi.pay(context, payInfo, listener);
		}
	}

	public void setCallBackListener(final SDKCallBackListener listener) {
		// A null listener leaves any earlier one in place.
		if (listener != null) {
			this.cbListener = listener;
			// The wrapper runs the game-side logout before forwarding the channel's code and
			// message, so the game hears of it only after SdkUtil's logout call.
			if (sdkapi instanceof MultiSDKCallBackInterface) {
				((MultiSDKCallBackInterface) sdkapi).setCallBackListener(new SDKCallBackListener() {

					@Override
					public void onCallBack(int code, String msg) {
						if (sdk != null) {
							sdk.gameLogout(context, userInfo, null);
						}
						listener.onCallBack(code, msg);
						Utils.showLog(Utils.DEBUG, TAG,"GoGame SDKCallBack to switch Account!");
					}
				});
			}
		} else {
			Utils.showLog(Utils.DEBUG, TAG,"SDKCallBackListener is Null!");
		}
	}

	/**
	 * 提交游戏中角色相关信息
	 * 
	 * @param context
	 * @param userInfo
	 * @deprecated
	 */
	@Deprecated
	public void submitRoleData(Context context, UserInfo userInfo) {
		Utils.debug(null,"submitRoleData!userInfo is null?" + (userInfo == null));
		Utils.showPriLog(Utils.DEBUG, TAG,"submitRoleData:"+userInfo.toString());
		// Kept for the logouts started by channel callbacks and the switch dialog.
		this.userInfo = userInfo;
		// Channels with their own data interface receive the data; for all others SdkUtil submits
		// it.
		if (sdkapi instanceof MultiSDKDataInterface) {
			((MultiSDKDataInterface) sdkapi).submitRoleData(context, userInfo);
		} else {
			sdk.submitData(context, userInfo);	
		}
		
	}

	/**
	 * 角色运营数据提交统计
	 * 
	 * @param context
	 * @param roleInfo
	 * @param type
	 */
	public void submitRoleInfo(Context context, RoleInfo roleInfo,int type) {
		Utils.debug(TAG,"submitRoleInfo!roleInfo is null?" + (roleInfo == null));
		Utils.debug(TAG,"submitRoleInfo:"+roleInfo);
		// Accepted types are 1 to 4, the SUBMIT_TYPE constants; for example type 5 shows the type
		// message, and a null roleInfo is reported before the type is looked at; neither case
		// stores anything.
		if (roleInfo == null) {
			Utils.showMsg(context,"角色运营数据不能为空!");
		} else if (type < 1 || type > 4) {
			Utils.showMsg(context,"角色运营数据提交类型有误!");
		} else {
			this.roleInfo = roleInfo;
			if (sdkapi != null) {
				// A CommonGame channel that also implements MultiSDKRoleInfoInterface gets both
				// calls, and only the login, create-role and logout types reach
				// onSubmitRoleInfoToServer.
				if (sdkapi instanceof MultiSDKRoleInfoInterface) {
					((MultiSDKRoleInfoInterface) sdkapi).submitRoleInfo(context, roleInfo,type);	
				}
				if (sdkapi instanceof CommonGame && type != SUBMIT_TYPE_LEVEL_UP) {
					((CommonGame) sdkapi).onSubmitRoleInfoToServer(context, roleInfo);
				}
			}
		}
	}
	
	/**
	 * 切换账号
	 * 
	 * @param context
	 * @param userInfo
	 * @param listener
	 */
	public void switchAccount(final Context context, final UserInfo userInfo, final ResultListener listener) {
		// The game-side logout runs before the channel switch, and both receive the same listener.
		if (sdk != null) {
			Utils.showLog(Utils.DEBUG, TAG,"GoGame switchAccount");
			sdk.gameLogout(context, userInfo, listener);
		}
		if (sdkapi instanceof MultiSDKSwitchAccountInterface) {
			((MultiSDKSwitchAccountInterface) sdkapi).switchAccount(context, userInfo, listener);
		}
	}
}

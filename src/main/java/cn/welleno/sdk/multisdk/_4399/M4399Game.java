/*
 * Adapts the OperateCenter SDK to the CommonGame login, pay and lifecycle flow. The constructor
 * only fetches the OperateCenter singleton and the app key. onCreate stores the lifecycle context
 * and runs initSdk, which builds the config, applies it and initialises the SDK. Login and pay
 * results go back through inherited CommonGame hooks (onGotUserInfoByToken, onLoginFail,
 * callPaySuccess, callPayFail). Account switches and logouts reach the game through the listener
 * that setCallBackListener stores.
 */
package cn.welleno.sdk.multisdk._4399;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

/**
 * 4399登录校验操作类 <br>
 */
public class M4399Game extends CommonGame implements MultiSDKCallBackInterface, MultiSDKLifeMangeInterface,MultiSDKMoreLifeManageInterface {
    public static final String TAG = M4399Game.class.getSimpleName();

    private OperateCenter mOpeCenter;
    private OperateCenterConfig mOpeConfig;
    private String appKey;
    
	public M4399Game(Context context, ConfigInfo info) {
		super(context, info);
		Utils.showLog(Utils.DEBUG, TAG, "4399sdk init");
		appKey = configInfo.getAppkey();
        mOpeCenter = OperateCenter.getInstance();
	}

	private void initSdk(Context context) {
		// The orientation is 0 for a landscape config and 1 otherwise. Debug output follows the
		// global ConfigInfo.isDebug() flag.
		mOpeConfig = new OperateCenterConfig.Builder(context)
		.setGameKey(appKey)
		.setDebugEnabled(ConfigInfo.isDebug())
		.setOrientation(configInfo.isLand() ? 0 : 1)
		.setSupportExcess(true)
		.setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
		.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
		.build();
		mOpeCenter.setConfig(mOpeConfig);
		
		mOpeCenter.init(context, new OperateCenter.OnInitGloabListener() {
			
			@Override
			public void onInitFinished(boolean isLogined, User presentUser) {
				assert isLogined == mOpeCenter.isLogin();
			}
			
			@Override
			public void onSwitchUserAccountFinished(boolean isSwitchedAccount, User userResult) {
				// Both the switch and the logout events are forwarded with code 2006 and the same
				// account-switch message. This happens only when a listener has been set and the
				// event flag is true.
				if(cbListener != null ) {
					if(isSwitchedAccount) {
					    cbListener.onCallBack(2006, "用户切换账号");
					}
				}
			}
			
			@Override
			public void onUserAccountLogout(boolean isLoggedOut, int resultCode) {
				if(cbListener != null ) {
					if(isLoggedOut) {
					    cbListener.onCallBack(2006, "用户切换账号");
					}
				}
			}

		});
        
	}
	
	public static M4399Game newInstance(Context context, ConfigInfo info) {

		return new M4399Game(context, info);
	}

    @Override
    protected void doLogin() {
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mOpeCenter.login(context, onLoginListener);
			}
		});
    }

	/**
	 * Each login gets one retry. The first failure sets isTryAgain and calls switchAccount with
	 * this same listener, so its result comes back into this method. A second failure clears the
	 * flag and reports code 1000, so the next login again gets one retry. Success also clears the
	 * flag. Trace: fail → flag true → switchAccount → fail → flag false → onLoginFail.
	 */
	private OperateCenter.OnLoginFinishedListener onLoginListener = new OperateCenter.OnLoginFinishedListener() {
		@Override
		public void onLoginFinished(boolean isSuccessful, int resultCode, User userInfo) {
			Utils.debug(TAG, "4399 SDK Login result-->success="+isSuccessful+",resultCode="+resultCode);
			if(isSuccessful) {
				Utils.debug(TAG, "登录成功" + userInfo.toString());

				isTryAgain = false;
				// The SDK user's state string is passed as the token and its uid as the user id
				// into the common login flow.
				onGotUserInfoByToken(userInfo.getState(), userInfo.getUid());
			} else if (!isTryAgain) {
				// 登录失败时切换账号重试一次
				isTryAgain = true;
				mOpeCenter.switchAccount(context, onLoginListener);
			} else {
				// 重试仍失败：通知游戏，下次登录可再重试一次
				isTryAgain = false;
				onLoginFail(1000, "登录失败！resultCode=" + resultCode);
			}
		}
	};
	
	/**
	 * The View argument is never read. The SDK's result code and description are logged, and the
	 * description is shown in a toast.
	 */
	public void onBindPhoneClicked(View view) {
		mOpeCenter.bindPhone(context, new OperateCenter.OnPhoneBindResultListener() {
				
			@Override
			public void onPhoneBindResult(int resultCode, String resultDesc) {
				Log.v(TAG, "bindPhone resultCode="+resultCode+",msg="+resultDesc);
				Toast.makeText(context, resultDesc, Toast.LENGTH_SHORT).show();
			}
		});	
	}
	
	/**
	 * Checks the bind state without passing a context. The result description is logged and
	 * toasted in the same way as the bind call.
	 */
	public void onCheckBindPhoneClicked(View view) {
		mOpeCenter.checkBindPhoneState(new OperateCenter.OnCheckPhoneBindStateListener() {
			
			@Override
			public void onCheckPhoneBindState(int resultCode, String resultDesc) {
				Log.v(TAG, "check bindPhone resultCode="+resultCode+",msg="+resultDesc);
				Toast.makeText(context, resultDesc, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    @Override
    protected void doSdkLogout() {
    	
    }

    @Override
	protected void doSdkPay() {
		String trsinfo = orderNumber;
        // intValue discards any fractional part, so an amount of 6.9 is charged as 6. The order
        // number goes to recharge as its transaction info.
        int amount = payInfo.getAmount().intValue();
        Utils.debug(TAG, "4399 SDK Pay-->amount="+amount);
		mOpeCenter.recharge(context, amount,trsinfo,payInfo.getProductName(), new OperateCenter.OnRechargeFinishedListener() {
			@Override
			public void onRechargeFinished(boolean isSuccessful, int resultCode,String resultDesc) {
                Utils.debug(TAG, "4399 SDK Pay result-->success="+isSuccessful+",resultCode="+resultCode+",msg="+resultDesc);
				// On failure, the SDK's own code and description are passed unchanged to
				// callPayFail.
				if(isSuccessful) {
                    callPaySuccess();
				} else {
					//支付失败
                    callPayFail(resultCode, resultDesc);
				}
			}});
	}

    @Override
	public void onResume(Context context) {
    	
	}

    @Override
	public void onPause(Context context) {

	}

    @Override
	public void onCreate(Context context) {
        // The lifecycle context replaces the stored one before initSdk uses it. Later login, bind
        // and pay calls use it too.
        this.context = context;

        initSdk(context);
    }

    @Override
	public void onStart(Context context) {

	}

    @Override
	public void onRestart(Context context) {

	}

    @Override
    public void onStop(Context context) {

	}

    @Override
	public void onDestroy(Context context) {
        mOpeCenter.destroy();
	}

	/*************************************************************************************************************
	 ************************ for MultiSDKCallBackInterface ***************
	 ***************************************************************************************************************/
    @Override
    public void setCallBackListener(SDKCallBackListener cbListener) {
    	// This listener receives the 2006 account events raised by the init listener in initSdk.
    	this.cbListener = cbListener;
    }

    @Override
    public void logout(Context context, UserInfo _userInfo, final SDKCallBackListener listener) {

    	this.context = context;

    	// The SDK logout and the 2007 callback happen only when the SDK says the game should quit
    	// and a listener was passed. Otherwise nothing happens, not even the SDK logout.
    	mOpeCenter.shouldQuitGame(context, new OperateCenter.OnQuitGameListener() {
			
			@Override
			public void onQuitGame(boolean isShouldQuit) {
				if (isShouldQuit && listener !=null ) {
					mOpeCenter.logout();
					listener.onCallBack(2007, "用户退出账号");
				}				
			}
		});
    	
	}
}

/*
 * Connects IAppPay login and payment, and SamsungNoticeSdk notices, to the CommonGame flow.
 * onCreate with an Activity must run first: it stores activity and packageStr and calls
 * IAppPay.init once, guarded by isInitSucc. doLogin builds loginParams from appId, packageStr and
 * appSecret, and on success hands signValue to onGotUserInfoByToken and shows the login notice.
 * doSdkPay sends the same loginParams, so it relies on a login having run. Logout shows the quit
 * notice and reports 2007 through logoutListener.
 */
package cn.welleno.sdk.multisdk.samsung;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import java.util.Map;

public class SamsungGame extends CommonGame implements MultiSDKMoreLifeManageInterface{
	
	public static final String TAG = SamsungGame.class.getSimpleName();
	
	private String appId;
	private String appSecret;
	/**
	 * Fixed value passed to IAppPay.init.
	 */
	private String acid = "999";
	private String loginParams;
	private String payParams;
	/**
	 * 0 for landscape, 1 for portrait, worked out once in the constructor.
	 */
	private int screenType;
	/**
	 * Filled only in onCreate, so login or notice parameters built before it get null.
	 */
	private String packageStr;
	private String payCallbackUrl = "http://callback.example/icallback.php/icallback/ICallback37";
	
	//只是登陆返回需要用户验证信息
	private String clientID;
	private String clientSecret;
	
	public SamsungGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		// With a null config every credential stays null and screenType stays 0.
		if(configInfo != null){
			this.appId = configInfo.getAppid();
			this.appSecret = configInfo.getAppSecret();
			this.clientID = configInfo.getClientID();
			this.clientSecret = configInfo.getClientSecret();
			// 0 为横屏, 1 为竖屏
			this.screenType = Utils.isLand(context) ? 0 : 1; 
			Utils.debug(TAG, "SamsungGame init info-->appId="+appId+",clientID="+clientID);
		}
	}
	
	public static SamsungGame newInstance(Context context,ConfigInfo configInfo){
		return new SamsungGame(context, configInfo);
	}

	/**
	 * 初始化NoticeSDK客户端发布查询请求
	 */
	private void showLoginNotice() {
		String noticeParams = SamsungNoticeSignUtils.getNoticeParams(appId,
				packageStr, appSecret);
		SamsungNoticeSdk.showLoginNotice(activity, appId, noticeParams,
				new SamsungNoticeLoginCallback() {
					@Override
					public void noticeLoginCallBack(int code, String reason) {
						/*预留登录出公告结果*/
						
					}
				});
	}

	@Override
	protected void doLogin() {
		// Kept in a field because doSdkPay passes it again to startPay.
		loginParams = IAppPayOrderUtils.getLoginParams(appId, packageStr,appSecret);
		IAppPay.startLogin(activity, loginParams, new ILoginResultCallback() {

			@Override
			public void onSuccess(String signValue, Map<String, String> params) {
				Utils.debug(TAG, "IAppPay.startLogin-->onSuccess:signValue="+signValue);
				// Only the signed value is passed on; the uid argument is null.
				onGotUserInfoByToken(signValue, null);
				showLoginNotice();
			}

			@Override
			public void onFaild(String errorCode, String errorMsg) {
				// Failures and cancels are only logged; no listener is told.
				Utils.debug(TAG, "IAppPay.startLogin-->onFaild:errorCode="+errorCode+",errorMessage="+errorMsg);
				
			}

			@Override
			public void onCanceled() {
				Utils.debug(TAG, "IAppPay.startLogin-->onCanceled");
				
			}
		});
	}


	@Override
	protected void doSdkLogout() {
		/*执行退出接口*/
		SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
			
			@Override
			public void noticeQuitCallBack(int state, String msg) {
				Utils.debug(TAG, "SamsungNoticeSdk.showQuitNotice-->code="+state+",resaon="+msg);
				// Only state 2 reports a logout to the game; all other states are ignored.
				switch (state) {
				case 2:
					if(logoutListener != null){
						logoutListener.onCallBack(2007,
								"用户退出账号");
					}
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	protected void doSdkPay() {
		IAppPayOrderUtils utils = new IAppPayOrderUtils();
		utils.setAppid(appId);
		// The wares id is always 1, and the price is taken only from getAmount.
		utils.setWaresid(1);
		utils.setWaresname(payInfo.getProductName());
		utils.setPrice(payInfo.getAmount());
		
		// The app user id is set only when a non-empty Go user id is known.
		if(myuserInfo != null && !Utils.isEmpty(myuserInfo.getGoUserId()))
			utils.setAppuserid(myuserInfo.getGoUserId());
		utils.setCporderid(orderNumber);
		utils.setCpprivateinfo(orderNumber);
		utils.setNotifyurl(payCallbackUrl);
		
		
		// The order data is signed with appSecret before it is sent.
		payParams = utils.getTransdata(appSecret);
		IAppPay.startPay(activity, loginParams, payParams, new IPayResultCallback() {

			@Override
			public void onPayResult(int resultCode, String signvalue,
					String resultInfo) {
				Utils.debug(TAG, "IAppPay.startPay-->onPayResult:resultCode="+resultCode+",signvalue="+signvalue+",resultInfo="+resultInfo);
				// 0 reports success, 2 reports failure 2003 and 3 reports cancel 2004; other codes
				// get no callback.
				switch (resultCode) {
				case 0:// 成功
					callPaySuccess();
					break;
				case 2:// 失败
					callPayFail(2003,resultInfo);
					break;

				case 3: // 用户取消支付
					callPayFail(2004,resultInfo);
					break;
				}
			}
		});
	}
	
	/**
	 * Parses the product id as the wares id, falling back to 1: "12" gives 12, while an empty id
	 * or "gold" gives 1, the latter after printing the stack trace.
	 */
	public int getWaresid(){
		int count = 1;
		if(!Utils.isEmpty(payInfo.getProductId())){
			try {
				count = Integer.parseInt(payInfo.getProductId());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return count;	
	}

	
	
	
	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener cbListener) {
		// Does nothing unless there is an Activity context and a non-null listener.
		if(context != null && context instanceof Activity && cbListener != null){
			this.context = context;
			activity = (Activity) context;
			this.logoutListener = cbListener;
			doSdkLogout();
		}
	}
	
	
	/*
	 * (non-Javadoc) Activity生命周期方法
	 */

	@Override
	public void onCreate(Context context) {
		if (context != null && context instanceof Activity) {
			this.context = context;
			activity = (Activity) context;
			packageStr = context.getPackageName();
			/* 初始化 */
			if(!isInitSucc){
				IAppPay.init(activity, screenType, appId, acid);
				isInitSucc = true;
			}
		}
		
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
}

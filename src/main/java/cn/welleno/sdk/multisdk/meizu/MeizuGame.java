/*
 * Adapts the vendor game-center SDK behind MzGameCenterPlatform to the CommonGame flow. The
 * constructor initializes the SDK with the configured app id and key. doLogin keeps the returned
 * uid and hands the session to onGotUserInfoByToken. doSdkPay turns the inherited orderNumber and
 * payInfo into a signed MzBuyInfo. The uid saved at login is the state that login and payment
 * share, because createOrder signs with it. Activity lifecycle calls drive the floating game bar,
 * which exists only after onCreate has received an Activity.
 */
package cn.welleno.sdk.multisdk.meizu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

public class MeizuGame extends CommonGame implements MultiSDKLifeMangeInterface,MultiSDKMoreLifeManageInterface{
	private static final String TAG = "GameSDK_Meizu";
	/**
	 * Uid from the last successful login. createOrder returns null while it is null or empty, so
	 * payment depends on an earlier login.
	 */
	private String mUid;
	/**
	 * Game bar built in onCreate. It stays null until onCreate gets an Activity, and each
	 * lifecycle forward below checks it for null first.
	 */
	private MzGameBarPlatform mzGameBarPlatform;
	
	public MeizuGame(Context context, ConfigInfo configInfo){
		super(context, configInfo);
		this.context = context;
		this.configInfo = configInfo;
		// Runs once per instance, before any login or payment made through this object.
		MzGameCenterPlatform.init(context, configInfo.getAppid(), configInfo.getAppkey());
		Utils.debug(TAG, "Meizu sdk init ok");
	}

	@Override
	protected void doLogin() {
		MzGameCenterPlatform.login(activity, new MzLoginListener() {
			@Override
			public void onLoginResult(int code, MzAccountInfo info, String errorMsg) {
				// 0 is success, and 2 reports a cancel as 1001. Although default is written before
				// case 2, Java still matches case 2 directly, so only the other codes reach the
				// 1000 failure.
				switch (code) {
					case 0 :
					{
						// Saved for createOrder, which both sends and signs this uid.
						mUid = info.getUid();
						String session = info.getSession();
						String msg = "登录成功！\r\n 用户名：" + info.getName() + "\r\n Uid：" + info.getUid();
						Utils.showLog(Utils.DEBUG, TAG, msg);
						onGotUserInfoByToken(session, mUid);
						// Relies on onCreate having already built the game bar from an Activity.
						mzGameBarPlatform.showGameBar();
						
						break;
					}
	
					default :
					{
						String msg = "登录失败 : " + errorMsg + " , code = " + code;
						Utils.showLog(Utils.ERROE, TAG, msg);
						if(loginListener != null) loginListener.onFailture(1000, "用户登录失败！");
						break;
					}
	
					case 2 :
						if(loginListener != null) loginListener.onFailture(1001, "用户取消登录！");
						break;
				}
			}
		});
	}

	@Override
	protected void doSdkLogout() {
		// Casts the stored context, so it must be an Activity here. Only exit code 1 notifies
		// logoutListener, with 2007; other codes are ignored.
		MzGameCenterPlatform.exitSDK((Activity) context, new MzExitListener() {
			@Override
			public void callback(int code, String msg) {
				if(code == 1){
					logoutListener.onCallBack(2007, "用户退出账号");
				}
			}
		} );
	}

	@Override
	protected void doSdkPay() {
		// createOrder needs the uid stored by doLogin.
		Bundle bundle = createOrder(orderNumber, payInfo).toBundle();
		
		MzGameCenterPlatform.payOnline(activity,bundle,new MzPayListener(){
			@Override
			public void onPayResult(final int code, Bundle bundle, final String msg) {
				Utils.debug(TAG, "MzGameCenterPlatform.payOnline-->onPayResult:code=" + code + ",errorMsg=" + msg);
				// 0 reports success, 2 is treated as the user not finishing payment (2003), and
				// every other code is a payment error (2004).
				switch(code){
					case 0:
						callPaySuccess();
						Utils.debug(TAG, "支付成功");
						break;
					case 2:
						callPayFail(2003,"用户未完成支付操作");
						Utils.debug(TAG, "用户取消支付操作");
						break;
					default :
						Utils.debug(TAG, "支付失败 : " + msg + " , code = " + code);
						callPayFail(2004,"支付异常");
						break;
				}
			}
		});
	}
	
	// 创建魅族订单信息类
	private MzBuyInfo createOrder(String orderId, PayInfo payInfo) {
		// Without a login uid no order can be signed, so null is returned. Null is also returned
		// if building the order throws.
		if (!TextUtils.isEmpty(mUid)) {
			try {
				long timeMillis = System.currentTimeMillis();
				int count = payInfo.getCount();
				String productId = payInfo.getProductId();
				String price = String.valueOf(payInfo.getAmount());
				// For example, a count of 3 and a product name Gem give the subject 购买3个Gem, and
				// that same string is used in both the signature and the order.
				String productSubject = "购买" + count + "个" + payInfo.getProductName();
				String productBody = payInfo.getProductMsg();
				String payType = "0";
				String appId = configInfo.getAppid();
				String unit = "个";
				String perPrice = String.valueOf(payInfo.getProductPrice());
				// The signature is the MD5 of key=value pairs in alphabetical key order joined by
				// &, with user_info left empty, then a colon and the app secret appended. Each
				// signed value must equal what is set on MzBuyInfo below (same timeMillis, payType
				// 0, empty cp user info), so a change on one side must be mirrored on the other.
				String sign = Utils.getMD5("app_id=" + appId 
						+ "&buy_amount=" + count 
						+ "&cp_order_id=" + orderId
						+ "&create_time=" + timeMillis 
						+ "&pay_type=" + payType
						+ "&product_body=" + productBody 
						+ "&product_id=" + productId
						+ "&product_per_price=" + perPrice 
						+ "&product_subject=" + productSubject
						+ "&product_unit=" + unit 
						+ "&total_price=" + price 
						+ "&uid=" + mUid
						+ "&user_info=" + ":" + configInfo.getAppSecret());
				MzBuyInfo mzBuyInfo = new MzBuyInfo()
											.setBuyCount(count)
											.setCpUserInfo("")
											.setOrderAmount(price)
											.setOrderId(orderId)
											.setPerPrice(perPrice)
											.setProductBody(productBody)
											.setProductId(productId)
											.setProductSubject(productSubject)
											.setProductUnit(unit)
											.setSign(sign)
											.setSignType("md5")
											.setCreateTime(timeMillis)
											.setAppid(appId)
											.setUserUid(mUid)
											.setPayType(0);
				return mzBuyInfo;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}

	@Override
	public void onCreate(Context act) {
		// The game bar needs an Activity, so a plain Context leaves it null and the later
		// lifecycle forwards do nothing.
		if(act != null && act instanceof Activity) {
			initShowBar((Activity)act);
		}
		if(mzGameBarPlatform != null)
			mzGameBarPlatform.onActivityCreate();
	}
	
	private void initShowBar(Activity act) {
		mzGameBarPlatform = new MzGameBarPlatform(act, 4);
	}

	@Override
	public void onStart(Context act) {
	}

	@Override
	public void onRestart(Context act) {
	}

	@Override
	public void onPause(Context act) {
		if(mzGameBarPlatform != null)
			mzGameBarPlatform.onActivityPause();
	}

	@Override
	public void onResume(Context act) {
		if(mzGameBarPlatform != null)
			mzGameBarPlatform.onActivityResume();
	}

	@Override
	public void onStop(Context act) {
	}

	@Override
	public void onDestroy(Context act) {
		// Logs the account out of the SDK with an empty listener, so the result is ignored, before
		// the game bar is torn down.
		MzGameCenterPlatform.logout(act, new MzLoginListener() {
			
			@Override
			public void onLoginResult(int code, MzAccountInfo info, String msg) {
				
			}
		});
		if(mzGameBarPlatform != null)
			mzGameBarPlatform.onActivityDestroy();
	}

}

/*
 * Connects the Lenovo game SDK to CommonGame. onCreate calls doInit once with the app id and sets
 * isInitSucc right away, without waiting for a result. doLogin runs auto login and passes the
 * returned user data on as the token. doSdkPay builds a pay request from the config and payInfo
 * and turns result codes into callPaySuccess or callPayFail. logout quits through the SDK and
 * reports 2007 only on success, and the other lifecycle hooks do nothing.
 */
package cn.welleno.sdk.multisdk.lenovo;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;

public class LenovoGame extends CommonGame implements MultiSDKInterface, MultiSDKLifeMangeInterface, MultiSDKMoreLifeManageInterface,MultiSDKCallBackInterface {
	public static final String TAG = LenovoGame.class.getSimpleName();


	public LenovoGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
	}

	public static LenovoGame newInstance(Context context, ConfigInfo configInfo) {
		return new LenovoGame(context, configInfo);

	}
	@Override
	protected void doLogin() {
		// Uses the activity stored by onCreate, so onCreate must run with an Activity before
		// login.
		LenovoGameApi.doAutoLogin(activity, new IAuthResult() {
			@Override
			public void onFinished(boolean result, String userData) {
				boolean isSucess = result;
				if (isSucess) {
					Utils.debug(TAG, "登录成功,data:" + userData);
					// The whole user data string is used as the token, and the second argument is
					// left empty.
					onGotUserInfoByToken(userData,"");
				} else {
					Utils.debug(TAG, "登录失败,data:" + userData);
					if (loginListener != null) {
						// Every failed result is reported as 1001, the cancel code, whatever the
						// cause.
						loginListener.onFailture(1001, "用户取消登录");
					}
				}
			}
		});
	}

	@Override
	protected void doSdkLogout() {
		
	}

	@Override
	protected void doSdkPay() {
		// The price is in fen (hundredths of a yuan): 6.0 becomes 600, rounded to a whole fen.
		int price = (int) Math.round(payInfo.getAmount() * 100.0);
		Utils.debug(TAG, "productId-> = " + payInfo.getProductId());
		// The wares id comes from the config for every purchase, not from the productId logged
		// above.
		String waresId = configInfo.getProducts();
		GamePayRequest request = new GamePayRequest();
	    request.addParam("notifyurl", ""); // 通知地址 用于通知你们服务端
	    request.addParam("appid", configInfo.getAppid()); // lenovo platform appid
	    request.addParam("waresid", waresId); // 计费代码
		request.addParam("exorderno", orderNumber); // 合作方订单
        request.addParam("price", price); // 人民币 分 做单位
        request.addParam("cpprivateinfo", payInfo.getParamStr()); // 透传参数
        LenovoGameApi.doPay((Activity)context, configInfo.getAppkey(), request,
				new IPayResult() {
					@Override
					public void onPayResult(int resultCode, String signType,
							String resultInfo) {
						// 1001 means paid, 1003 becomes cancel code 2003, and any other code
						// becomes failure 2004; the SDK's result text is passed on in both failure
						// cases.
						if(1001 == resultCode)//支付成功
						{
							callPaySuccess();
						}
						else if(1003 == resultCode)//取消支付
						{
							Utils.showLog(Utils.DEBUG, TAG, "取消支付");
							callPayFail(2003, resultInfo);
						}
						else//支付失败
						{
							Utils.showLog(Utils.DEBUG, TAG, "支付失败");
							callPayFail(2004, resultInfo);
						}
					}
				});
	}

	@Override
	public void logout(Context context, UserInfo userGoSdk, SDKCallBackListener userListener) {
		// The context is cast to Activity for doQuit, and a false result sends no callback at all.
		this.context=context;
		LenovoGameApi.doQuit((Activity)context, new IAuthResult() {
			
			@Override
			public void onFinished(boolean result, String userData) {
				 //退出游戏之后的代码
				if(result){
					//退出成功
					if (userListener != null) {
						userListener.onCallBack(2007, "用户退出账号");
					}
				}
				
			}
		});
	}

	@Override
	public void onCreate(Context context) {
		if (context == null || !(context instanceof Activity)) return;
		this.context = context;
		activity = (Activity) context;
		// The init block runs once; after that, later onCreate calls only refresh the stored
		// context and activity.
		if (!isInitSucc) {
			Utils.debug(TAG, "LenovoGame sdk init-->appid:" + configInfo.getAppid());
			LenovoGameApi.doInit((Activity)context, configInfo.getAppid());// 通过调用此方法进行游戏初始化
			isInitSucc = true;
		}
	}

	@Override
	public void onRestart(Context context) {
		
	}

	@Override
	public void onStart(Context context) {
		
	}

	@Override
	public void onResume(Context context) {
		
	}

	@Override
	public void onPause(Context context) {
		
	}

	@Override
	public void onStop(Context context) {
		
	}

	@Override
	public void onDestroy(Context context) {
		
	}

	@Override
	public void setCallBackListener(SDKCallBackListener listener) {
		this.cbListener = listener;
	}
}

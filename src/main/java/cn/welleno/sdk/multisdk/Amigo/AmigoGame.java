/*
 * Connects CommonGame to the GamePlatform channel SDK. The constructor initializes the platform
 * with the app key, and doLogin passes the channel token and player id to onGotUserInfoByToken.
 * doSdkPay builds a GameOrder from the backend order number and PayInfo, and its callbacks report
 * back through callPaySuccess or callPayFail. doSdkLogout opens the platform's quit flow. onCreate
 * sets up the floating window, and the other lifecycle hooks do nothing.
 */
package cn.welleno.sdk.multisdk.Amigo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GameOrder;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.gionee.gamesdk.floatwindow.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;

public class AmigoGame extends CommonGame implements MultiSDKMoreLifeManageInterface{

	public final static String TAG = "GoGameSDK";
	private GamePayManager mGamePayManager;

	public AmigoGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		Utils.showLog(Utils.DEBUG, TAG, "sdk init");
		// The platform is initialized only when an Application context is passed; an Activity
		// context skips this.
		if(context!=null && context instanceof Application){
			GamePlatform.init((Application)context, configInfo.getAppkey());
		}
	}

	public static AmigoGame newInstance(Context context,
			ConfigInfo configInfo) {

		return new AmigoGame(context, configInfo);
	}

	@Override
	protected void doLogin() {
		// Locks on the activity that login stored just before scheduling this call.
		synchronized (activity) {
			GamePlatform.loginAccount(activity, true,
					new GamePlatform.LoginListener() {
						// 登录成功后用playerId向GO服务器获取用户信息
						@Override
						public void onSuccess(AccountInfo info) {
							String playerId = info.mPlayerId;// 用户唯一标识
							String token = info.mToken;
							String userId = info.mUserId;
							// The backend lookup uses the channel token, with mPlayerId as the
							// user id.
							onGotUserInfoByToken(token, playerId);
						}

						@Override
						public void onError(Object object) {
							// Errors and cancellation are logged and reported to loginListener.
							Utils.showLog(Utils.DEBUG, TAG, "登录失败:"+object);
							onLoginFail(1000, "登录失败:"+object);
						}

						@Override
						public void onCancel() {
							Utils.showLog(Utils.DEBUG, TAG, "取消登录。");
							onLoginFail(1001, "用户取消登录");
						}
					});
		}
		
	}
	
	@Override
	protected void doSdkLogout() {
		// Both quit callbacks only write a log line.
		GamePlatform.quitGame(activity, new QuitGameCallback() {
			@Override
			public void onQuit() {
				Utils.showLog(Utils.DEBUG, TAG, "登陆成功");
			}

			@Override
			public void onCancel() {
				Utils.showLog(Utils.DEBUG, TAG, "取消登陆");
			}
		});
	}

	@Override
	protected void doSdkPay() {
		// The cast drops the fraction: an amount of 9.99 becomes 9 and is sent as "9".
		int amount = (int) payInfo.getAmount().floatValue();
		String paramter = amount + "";

		mGamePayManager = GamePayManager.getInstance();

		// 初始化订单实体
		GameOrder gameOrder = new GameOrder();
		// orderNumber was set by SdkPay from the backend before this method was called.
		gameOrder.mOutOrderNo = orderNumber;
		gameOrder.mSubject = payInfo.getProductName();
		gameOrder.mTotalFee = paramter;
		gameOrder.mSubmitTime = GameOrder.getSubmitTime();

		gameOrder.mGamePayCallback = new GamePayCallBack() {
			@Override
			public void onCreateOrderSuccess(String orderNo) {
				Utils.showLog(Utils.DEBUG, TAG, "创建订单成功:"+orderNo);
			}

			@Override
			public void onPayFail(Exception e) {
				callPayFail(2004, "创建订单失败或者支付失败");
				Utils.showLog(Utils.DEBUG, TAG, "创建订单失败或者支付失败:"+e);
			}

			@Override
			public void onPaySuccess() {
				callPaySuccess();
			}
		};
		// The app secret from the configuration is passed along with the order.
		mGamePayManager.pay(activity, gameOrder, configInfo.getAppSecret());
	}

	@Override
	public void onCreate(Context context) {
		// Only an Activity context gets the permission request and the top-left position of the
		// floating box.
		if(context !=null && context instanceof Activity){
			GamePlatform.requestFloatWindowsPermission((Activity)context);
			GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_TOP);
		}
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onStop(Context context) {
		
	}

	@Override
	public void onRestart(Context context) {
	}
}

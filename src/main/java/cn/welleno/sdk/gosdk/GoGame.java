/*
 * The house channel (usesdk 1 and 8). Login opens LoginView, which gets the config and the game's
 * listener through MySession; pay takes an order number from the backend and opens the card pay
 * screen PayCardView, whose result comes back through the game's onActivityResult. No card
 * gateway is joined to the SDK, so a card payment ends as not completed (2004). Role info goes to
 * the backend for the account that logged in.
 */
package cn.welleno.sdk.gosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.SdkUserInfo;
import cn.welleno.sdk.common.roleInfo.SubmitRoleInfoTask;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.common.task.SubmitDataListener;
import cn.welleno.sdk.gosdk.bean.GameCenterInfo;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.util.MySession;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.gosdk.view.LoginView;
import cn.welleno.sdk.gosdk.view.PayCardView;

public class GoGame implements MultiSDKInterface, MultiSDKOnIntentInterface, MultiSDKRoleInfoInterface,
		MultiSDKSwitchAccountInterface {

	private static final String TAG = "GoGame";

	/**
	 * Request code for PayCardView; onActivityResult ignores every other request code.
	 */
	public static final int REQUEST_PAY_CARD = 104;

	/**
	 * Comes from the constructor and is placed in MySession on each login, so LoginView can read
	 * it.
	 */
	private ConfigInfo configInfo;

	/**
	 * Built on a successful login and set to null by logout. submitRoleInfo passes it on, so it is
	 * null before the first login and after a logout.
	 */
	private SdkUserInfo myuserInfo;

	/**
	 * Listener of the latest pay until onActivityResult answers it and clears it; a second pay
	 * made before that replaces it.
	 */
	private ResultListener payListener;

	/**
	 * Order number of the latest pay; it appears only in the debug line in onActivityResult.
	 */
	private String orderNumber;

	private SubmitRoleInfoTask roleInfoTask;

	public GoGame(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	@Override
	public void login(final Context context, final ResultListener loginListener) {
		MySession.getSession().put("ConfigBean", configInfo);
		MySession.getSession().put("Listener", new ResultListener() {
			@Override
			public void onSuccess(Bundle data) {
				myuserInfo = new SdkUserInfo(configInfo.getGoAppid(), configInfo.getChannelId(),
						String.valueOf(configInfo.getUsesdk()));
				// The login Bundle must carry "UserId" and "Account". The login time is read from
				// the "INSTALLATION" preferences under "LogTime", and is null when absent.
				myuserInfo.setGoUserId(data.getString("UserId"));
				myuserInfo.setGoUserAccount(data.getString("Account"));
				myuserInfo.setLoginTime(SPUtil.getSysShare(context, "INSTALLATION").getString("LogTime", null));
				// myuserInfo is set before forwarding, so a role report sent from inside the
				// game's onSuccess already has the user.
				loginListener.onSuccess(data);
			}

			@Override
			public void onFailture(int errcode, String errmsg) {
				loginListener.onFailture(errcode, errmsg);
			}
		});
		context.startActivity(new Intent(context, LoginView.class));
	}

	@Override
	public void logout(Context context, UserInfo userInfo, SDKCallBackListener cbListener) {
		// Logout stays local: there is no backend call, userInfo is not read, and cbListener gets
		// 2007 at once.
		myuserInfo = null;
		cbListener.onCallBack(2007, "用户退出账号");
	}

	@Override
	public void pay(final Context context, PayInfo payInfo, final ResultListener listener) {
		payListener = listener;
		// payListener is stored before the order request, so onActivityResult can answer it later.
		GotPayOrderTask.newInstance().doRequest(context, configInfo, payInfo, new PayInfoListener() {
			@Override
			public void onGotOrderNumber(String orderNum) {
				// A null order number (PayInfoListener's cancelled case) or an empty one ends the
				// pay as 2004 without opening any screen.
				if (Utils.isEmpty(orderNum)) {
					listener.onFailture(2004, "用户未完成支付操作");
					return;
				}
				orderNumber = orderNum;
				Bundle dataInfo = new Bundle();
				dataInfo.putInt("Key", 2001);
				dataInfo.putString("UserOrder", orderNum);
				// Success with Key 2001 and UserOrder goes out before the card screen opens, and
				// the final outcome still follows from onActivityResult. For order "A1" the game
				// gets onSuccess{Key=2001,UserOrder=A1} and then onFailture(2004,…). context must
				// be an Activity for the cast below.
				listener.onSuccess(dataInfo);
				((Activity) context).startActivityForResult(new Intent(context, PayCardView.class), REQUEST_PAY_CARD);
			}

			@Override
			public void onGotFail(int code, String msg) {
				// Any backend failure is reported as 2004; the backend's own code and message are
				// dropped.
				listener.onFailture(2004, "用户未完成支付操作");
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes, and any result arriving after the pay was already
		// answered, are ignored.
		if (requestCode != REQUEST_PAY_CARD || payListener == null) {
			return;
		}
		// Result code 20 carries the CardType and CardAmount extras, which are only logged. Every
		// result, 20 or not, ends as 2004.
		if (resultCode == 20) {
			Utils.debug(TAG, "order " + orderNumber + " card " + data.getStringExtra("CardType") + " "
					+ data.getStringExtra("CardAmount") + ": no card gateway, not paid");
		}
		payListener.onFailture(2004, "用户未完成支付操作");
		// Cleared so that a repeated result is not reported to the game twice.
		payListener = null;
	}

	@Override
	public void onIntent(Intent intent) {
		// Launch and new intents are only logged.
		Utils.debug(TAG, "onIntent " + intent);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Utils.debug(TAG, "onNewIntent " + intent);
	}

	@Override
	public void submitRoleInfo(Context context, RoleInfo roleInfo, int type) {
		// One SubmitRoleInfoTask is reused for every report. The type argument is not passed on,
		// and the outcome is only logged; the game is not told.
		if (roleInfoTask == null) roleInfoTask = SubmitRoleInfoTask.newInstance();
		roleInfoTask.doRequest(context, roleInfo, myuserInfo, configInfo, new SubmitDataListener() {
			@Override
			public void onSubmitFinish(GameCenterInfo info) {
				Utils.debug(TAG, "submitRoleInfo Success!info=" + info);
			}

			@Override
			public void onGotFail(int code, String msg) {
				Utils.showLog(Utils.ERROE, TAG, "submitRoleInfo fail -->code=" + code + ",msg=" + msg);
			}
		});
	}

	@Override
	public void switchAccount(Context context, UserInfo userInfo, ResultListener listener) {
		// Switching account runs login again. userInfo is not read, and the previous myuserInfo
		// stays until the new login succeeds.
		login(context, listener);
	}
}

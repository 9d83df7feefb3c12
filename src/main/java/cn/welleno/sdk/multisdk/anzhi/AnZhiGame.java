/*
 * Adapts the game's common login, pay, logout, role-reporting and lifecycle calls to the AnzhiSDK
 * singleton. onCreate must receive an Activity so that initAnzhiSdk can register mCallback. The
 * SDK's later events (login result, account switch, exit, init success and pay result) all come
 * back through that one callback, told apart by an integer state, and are forwarded to the
 * inherited listeners. Login proceeds only after the init-success state has set isInitSucc, and
 * exit events reach the listener that logout stored. Both role-report methods share one flag, so
 * the SDK receives game info at most once per instance.
 */
package cn.welleno.sdk.multisdk.anzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.welleno.sdk.multisdk.nz.util.Des3Util;

import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.anzhi.sdk.middle.manage.GameCallBack;
import com.anzhi.sdk.middle.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class AnZhiGame extends CommonGame implements MultiSDKInterface,
		MultiSDKLifeMangeInterface, MultiSDKCallBackInterface,
		MultiSDKMoreLifeManageInterface, MultiSDKRoleInfoInterface,
		MultiSDKDataInterface, MultiSDKOnIntentInterface {
	public final static String TAG = AnZhiGame.class.getSimpleName();

	/**
	 * Obtained once in the constructor; most calls null-check it, but states 3 and 4 of mCallback
	 * use it directly.
	 */
	private AnzhiSDK mAnzhiCenter;
	
	/**
	 * Set before anything is sent and shared by submitRoleData and submitRoleInfo. After the first
	 * accepted call of either, both ignore later calls, even if the SDK was null or building the
	 * JSON failed.
	 */
	private boolean hassubmitRoleInfo;
	
	public AnZhiGame(Context context, ConfigInfo configInfo) {
		super(context, configInfo);
		mAnzhiCenter = AnzhiSDK.getInstance();
	}

	/**
	 * Success is only learned when mCallback later receives state 3, so each onCreate before then
	 * repeats the init call.
	 */
	private void initAnzhiSdk() {
		if (!isInitSucc) {
			if (mAnzhiCenter != null && activity != null && configInfo != null) {
				mAnzhiCenter.init(activity, configInfo.getAppkey(),
						 configInfo.getAppSecret(), mCallback);
			} else {
				Utils.debug(TAG, "initInfo() fail ,AnzhiCenter is null");
			}
		}
	}
	
	
	
	/**
	 * Assigned during construction, so it is already set when onCreate passes it to init. For
	 * states 0, 2 and 4 the message is parsed as JSON.
	 */
	private GameCallBack mCallback = new GameCallBack() {

		@Override
		public void callBack(int state, String stateMsg) {
			
			Log.i("Anzhi_SDK_TEST", "code: " + state + ", result: "
					+ stateMsg);
			switch (state) {
			case 0: // login result
				// A code of 200 hands the cptoken to onGotUserInfoByToken with an empty uid, and
				// any other code reports failure 1000. JSON that cannot be parsed is only printed,
				// so no listener hears of it.
				try {
					JSONObject obj = new JSONObject(stateMsg);
					int code = obj.optInt("code");
					if (code == 200) {
						String pssToken = obj.optString("cptoken");
						onGotUserInfoByToken(pssToken, "");
						
					}else{
						if (loginListener != null) {
							loginListener.onFailture(1000,
									ResUtil.getResStr(context, "get_user_fail"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 1: // switch account
				if (cbListener != null) {
					cbListener.onCallBack(2006, "用户切换账号");
				}
				break;
			// The listener stored by logout is told first. Only when the JSON carries killSelf
			// true is the SDK activity closed and the process ended.
			case 4: // exit account
				if (logoutListener != null) {
					logoutListener.onCallBack(2007, "用户退出账号");
				}
				if (stateMsg != null) {
					try {
						JSONObject obj = new JSONObject(stateMsg);
						boolean isExitGame = obj.optBoolean("killSelf");
						if (isExitGame) {
							mAnzhiCenter.closeSDKActivity();
							System.exit(0);
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			// This is the only place isInitSucc becomes true, which doLogin requires. The stored
			// context is cast to Activity for the pop.
			case 3: // SDK initialization succeeded
				isInitSucc = true;
				 mAnzhiCenter.addPop((Activity) context);

				break;

			// payStatus 1 reports success with code 2002 and the game's own orderNumber, not the
			// Anzhi order id. Status 2 is left alone, and any other value, including a missing
			// field that optInt reads as 0, reports failure 2005.
			case 2: // pay result
				try {
					JSONObject object = new JSONObject(stateMsg);
					int payStatus = object.optInt("payStatus");
					if (payStatus == 1) {
						String anzhiOrderId = object.optString("orderId"); // anzhi
																			// server
																			// order
																			// id
						String cpOrderId = object.optString("cpOrderId"); // cp
																			// order
																			// id
						String cpCustom = object.optString("cpCustomInfo"); // cp
																			// custom
																			// info

						Utils.debug(TAG, "anzhiOrderId=" + anzhiOrderId
										+ "; cpOrderId=" + cpOrderId
										+ "; cpCustomInfo=" + cpCustom);
						Bundle data = new Bundle();
						data.putInt("Key", 2002);
						data.putString("UserOrder", orderNumber);
						payListener.onSuccess(data);
					} else if (payStatus != 2) { // 支付取消状态回调，无需处理。
						payListener.onFailture(2005, "支付异常");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Until the init callback has set isInitSucc, a login request is dropped without any callback.
	 */
	@Override
	protected void doLogin() {
		if (isInitSucc && mAnzhiCenter != null) {
			mAnzhiCenter.login((Activity) context);
		}
	}
	
	@Override
	protected void doSdkLogout() {
		
	}

	@Override
	protected void doSdkPay() {
		// Converts to cents by multiplying by 100 and rounding, e.g. 12.5 becomes 1250.
		int amount = (int) Math.round(payInfo.getAmount().floatValue() * 100);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cpOrderId", orderNumber);
			jsonObject.put("cpOrderTime", System.currentTimeMillis());
			jsonObject.put("amount", amount);// 单位分
			jsonObject.put("cpCustomInfo", orderNumber);
			jsonObject.put("productName", payInfo.getProductName());
			jsonObject.put("productCode", payInfo.getProductId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The order JSON is encrypted with Des3Util keyed by the app secret, and the MD5 of that
		// secret goes alongside. The outcome arrives as state 2 of mCallback.
		if (mAnzhiCenter != null) {
			mAnzhiCenter.pay(
					Des3Util.encrypt(jsonObject.toString(), configInfo.getAppSecret()),
					MD5.encodeToString(configInfo.getAppSecret()));
		}
	}

	/**
	 * The call is ignored unless it gets an Activity and a listener. The listener is kept as
	 * logoutListener so that state 4 can report the exit.
	 */
	@Override
	public void logout(Context context, UserInfo userInfo,
			SDKCallBackListener cbListener) {
		if (context == null || !(context instanceof Activity)
				|| cbListener == null) {
			return;
		}
		this.context = context;
		this.logoutListener = cbListener;
		if (mAnzhiCenter != null) {
			mAnzhiCenter.exitGame((Activity) context);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void onCreate(Context context) {
		if (context == null || !(context instanceof Activity)) {
			return;
		}
		this.context = context;
		this.activity = (Activity) context;
		initAnzhiSdk();
	}

	@Override
	public void onDestroy(Context context) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.onDestoryInvoked();
		}
	}

	@Override
	public void onIntent(Intent intent) {
		
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.onNewIntentInvoked(intent);
		}
	}

	/**
	 * The pop is hidden before the SDK's pause hook, while onResume shows it only after the resume
	 * hook. Both methods cast the context to Activity.
	 */
	@Override
	public void onPause(Context context) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.setPopVisible((Activity)context, false);
			mAnzhiCenter.onPauseInvoked();
		}
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onResume(Context context) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.onResumeInvoked();
			mAnzhiCenter.setPopVisible((Activity)context, true);
		}
	}

	@Override
	public void onStart(Context context) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.onStartInvoked();
		}
	}

	@Override
	public void onStop(Context context) {
		if (mAnzhiCenter != null) {
			mAnzhiCenter.onStopInvoked();
		}
	}

	@Override
	public void setCallBackListener(SDKCallBackListener cbListener) {
		this.cbListener = cbListener;
	}

	@Override
	public void submitRoleData(Context context, UserInfo userInfo) {
		if (context != null && userInfo != null && !hassubmitRoleInfo) {
			hassubmitRoleInfo = true;
			Utils.debug(
					TAG,
					"submitRoleData-->userInfo=" + userInfo.toString());
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("gameArea", userInfo.getZoneName());
				jsonObj.put("gameAreaId", userInfo.getZoneId());
				jsonObj.put("gameLevel", userInfo.getGame_grade());
				jsonObj.put("roleId", userInfo.getUserId());
				jsonObj.put("userRole", userInfo.getNickName());
				if (mAnzhiCenter != null) {
					mAnzhiCenter.subGameInfo(jsonObj.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the same payload fields as submitRoleData, taken from RoleInfo instead; the type
	 * argument is not used.
	 */
	@Override
	public void submitRoleInfo(Context context,RoleInfo role, int type) {
		if (context != null && role != null && !hassubmitRoleInfo) {
			hassubmitRoleInfo = true;
			Utils.debug(TAG, "submitRoleInfo-->roleInfo=" + role.toString());
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("gameArea", role.getZoneName());
				jsonObj.put("gameAreaId", role.getZoneId());
				jsonObj.put("gameLevel", role.getRolelevel());
				jsonObj.put("roleId", role.getRoleId());
				jsonObj.put("userRole", role.getRoleName());
				if (mAnzhiCenter != null) {
					mAnzhiCenter.subGameInfo(jsonObj.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
}

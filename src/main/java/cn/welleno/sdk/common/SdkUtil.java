/*
 * Drives one app's SDK lifecycle. initSdk loads the config and picks the channel implementation.
 * gameActivation and isGameActivation register the install once, and gameLogout and submitData
 * send user requests. initSdk must run first because the later methods read configInfo, which it
 * sets. Activation success is saved under INSTALLATION so that later checks skip the request, and
 * tryTimes counts logout retries across the recursive gameLogout calls.
 */
package cn.welleno.sdk.common;

import android.content.Context;

import cn.welleno.api.ResultListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.task.SubmitDataListener;
import cn.welleno.sdk.common.task.SubmitDataTask;
import cn.welleno.sdk.common.task.UserLogoutListener;
import cn.welleno.sdk.common.task.UserLogoutTask;
import cn.welleno.sdk.gosdk.GoGame;
import cn.welleno.sdk.gosdk.bean.GameCenterInfo;
import cn.welleno.sdk.gosdk.bean.UserInfoBean;
import cn.welleno.sdk.gosdk.dialog.CallBackListener;
import cn.welleno.sdk.gosdk.dialog.ShowNetErrorDialog;
import cn.welleno.sdk.gosdk.task.GoSDKListener;
import cn.welleno.sdk.gosdk.task.GoSDKTask;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.SPUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.Amigo.AmigoGame;
import cn.welleno.sdk.multisdk._360.M360Game;
import cn.welleno.sdk.multisdk._4399.M4399Game;
import cn.welleno.sdk.multisdk._JJ.JJGame;
import cn.welleno.sdk.multisdk._x7.X7Game;
import cn.welleno.sdk.multisdk.anzhi.AnZhiGame;
import cn.welleno.sdk.multisdk.baidu.BDGame;
import cn.welleno.sdk.multisdk.bluestacks.BSGame;
import cn.welleno.sdk.multisdk.ccmg.CcmgGame;
import cn.welleno.sdk.multisdk.coolpad.CoolpadGame;
import cn.welleno.sdk.multisdk.diyibo.DiyiboGame;
import cn.welleno.sdk.multisdk.gg.GGGame;
import cn.welleno.sdk.multisdk.guopan.GuopanGame;
import cn.welleno.sdk.multisdk.huawei.HuaweiGame;
import cn.welleno.sdk.multisdk.iqiyi.IqiyiGame;
import cn.welleno.sdk.multisdk.lenovo.LenovoGame;
import cn.welleno.sdk.multisdk.leyou.LeyouGame;
import cn.welleno.sdk.multisdk.meizu.MeizuGame;
import cn.welleno.sdk.multisdk.mi.MIGame;
import cn.welleno.sdk.multisdk.nubia.NubiaGame;
import cn.welleno.sdk.multisdk.oppo.OppoGame;
import cn.welleno.sdk.multisdk.papasdk.PapaGame;
import cn.welleno.sdk.multisdk.samsung.SamsungGame;
import cn.welleno.sdk.multisdk.tcy.TcyGame;
import cn.welleno.sdk.multisdk.times.TimesGame;
import cn.welleno.sdk.multisdk.tuanzi.TuanZiGame;
import cn.welleno.sdk.multisdk.uc.UCGame;
import cn.welleno.sdk.multisdk.vivo.VivoGame;
import cn.welleno.sdk.multisdk.wiki.WikiGame;
import cn.welleno.sdk.multisdk.yeshen.YeshenGame;
import cn.welleno.sdk.multisdk.yilewan.YilewanGame;
import cn.welleno.sdk.multisdk.youtuan.YoutuanGame;
import cn.welleno.sdk.multisdk.yuewen.YWGame;
import cn.welleno.sdk.multisdk.yxf.YXFanGame;
import cn.welleno.sdk.multisdk.yyb.YYBGame;

import java.util.Properties;

public class SdkUtil {
	public static final String TAG = "GoGameSDK";
	private static final String proFile = "sdk.properties";
	/**
	 * Null until initSdk succeeds; activation, logout and submission read it directly.
	 */
	private ConfigInfo configInfo;
	private Context context;
	/**
	 * Cleared by gameLogout and set from outside through setLogin.
	 */
	private boolean isLogin;
	private SdkBaseInfo goSdkInfo;
	private SubmitDataTask sdTask;
	private UserInfoBean userInfoBean;
	private UserLogoutTask userLogoutTask;
	/**
	 * Counts -101 logout retries; it is cleared in onFinish or through setTryTimes.
	 */
	private int tryTimes = 0;
	private Properties pro;
	private GoSDKTask goSdkTask;

	public SdkUtil(Context context) {
		this.context = context;
		// Loaded once here; each initSdk call passes the same properties to ConfigInfo.
		pro = Utils.getProperties(context, proFile);
	}

	/**
	 * 游戏激活
	 * 
	 * @param context
	 */
	public void gameActivation(Context context) {
		if (goSdkTask == null) {
			goSdkTask = GoSDKTask.newInstance();
		}
		// The platform id is the usesdk number converted to text.
		goSdkInfo = new SdkBaseInfo(configInfo.getGoAppid(), configInfo.getChannelId(), String.valueOf(configInfo.getUsesdk()));
		goSdkInfo.initPhoneInfo();
		goSdkInfo.setScreen(Utils.getPhoneScreen(context));
		// Signed with the "Login" type and the app key from config before the JSON body is built.
		goSdkInfo.MD5("Login", configInfo.getGoAppKey());
		String GAME_ACTIVATE_URL = "https://api.sdkhost.example/" + "interface_v2.php"
				+ "?c=IGoGame&m=IGameActivation";
		String data = goSdkInfo.toJson().toString();
		goSdkTask.doRequest(context, GAME_ACTIVATE_URL, data, new GoSDKListener() {
			@Override
			public void onGotFail(int netErrorCode, String netErrorMsg) {
			}

			@Override
			public void onGameActivation(int code, String msg) {
				if (code == 1) {
					// Saving any value under "code" is what makes isGameActivation treat the game
					// as activated.
					SPUtil.saveSysMap(context, "INSTALLATION", "code", String.valueOf(code));
					Utils.showLog(Utils.DEBUG, TAG, "成功激活游戏");
				} else if (code == 2) {
					// Code 2 only shows the message and saves nothing, so activation is attempted
					// again on the next check.
					Utils.showMsg(context, "APP激活失败！您的APP未授权！请检查APPID与APPKEY！");
				}
			}

		});
	}

	/**
	 * 退出登录
	 */
	public void gameLogout(final Context context, final UserInfo userInfo, final ResultListener listener) {
		synchronized (this) {
			// A null userInfo and a null user id both report failure code 2008 without sending a
			// request.
			if (userInfo == null) {
				Utils.showLog(Utils.ERROE, TAG, "调用退出登录异常！" + "\n userInfo is null!");
				if (listener != null) {
					listener.onFailture(2008, "用户退出异常");
				}
			}else if(userInfo.getUserId() == null){
				Utils.showLog(Utils.ERROE, TAG, "调用退出登录异常！" + "\n user id is null!");
				if (listener != null) {
					listener.onFailture(2008, "用户退出异常");
				}
			} else {
				// Login state is cleared before the network check, so the state reads logged out
				// even if the request later fails.
				isLogin = false;
				if (!NetworkUtil.isNetworkConnected(context)) {
					// With no connection, a dialog is shown whose tryAgain calls this method again
					// with the same arguments.
					new ShowNetErrorDialog(context, new CallBackListener() {

						@Override
						public void tryAgain() {
							gameLogout(context, userInfo, listener);
						}
					}).show();
				} else {
					Utils.showLog(Utils.DEBUG, TAG, "GoGame logouting...");
					// A fresh task is created for each attempt, and the reference is dropped after
					// the final outcome.
					userLogoutTask = UserLogoutTask.newInstance();
					
					userLogoutTask.doRequest(context, configInfo, userInfo, new UserLogoutListener() {

						@Override
						public void onFinish(int code, String msg) {
							isLogin = false;
							Utils.showLog(Utils.DEBUG, TAG, "GoGame logout success!");
							if (listener != null) {
								listener.onSuccess(null);
							}
							// Resetting the count after success lets the next logout start with a
							// full set of retries.
							tryTimes = 0;
							userLogoutTask = null;
						}

						@Override
						public void onFail(int code, String msg) {
							// Only -101 is retried, while tryTimes is 0, 1 or 2, so at most three
							// retries follow the first attempt. For example, failures at counts 0,
							// 1 and 2 each retry and raise the count to 3, and the next -101
							// reaches the listener.
							if (code == -101 && tryTimes <= 2) {
								gameLogout(context, userInfo, listener);
								tryTimes++;
							} else {
								if (listener != null) {
									listener.onFailture(code, msg);
								}
								userLogoutTask = null;
							}
						}
					});
				}
			}
		}
	}

	/**
	 * 获取游戏使用的SDK平台ID
	 * 
	 * @return
	 */
	public int getPlatformID() {
		// Before initSdk, the GOGAME id is returned as the default.
		if(configInfo == null)
			return GamePlatformEnums.GOGAME.getId();
		return configInfo.getUsesdk();
	}

	public int getTryTimes() {
		return tryTimes;
	}

	/**
	 * 初始化sdk SDK登录接口
	 * 
	 * @param context
	 */
	public MultiSDKInterface initSdk(Context context, String channel, String version) {
		// 读取配置文件
		configInfo = ConfigInfo.initConfigBean(context, pro, channel, version);
		// A config that fails to load yields no implementation; callers must handle null.
		if (configInfo == null)
			return null;

		MultiSDKInterface object = null;

		// Maps the usesdk number to an implementation; 1 and 8 both give GoGame. Numbers not
		// listed, such as 2 or 32, fall to default and return null.
		switch (configInfo.getUsesdk()) {
		case 1:
			object = new GoGame(configInfo);
			break;
		case 3:
			object = new LeyouGame(context, configInfo);
			break;
		case 4:
			object = new AnZhiGame(context, configInfo);
			break;
		case 5:
			object = new NubiaGame(context, configInfo);
			break;
		case 6:
			object = GGGame.newInstance(context, configInfo);
			break;
		case 7:
			object = new TcyGame(context, configInfo);
			break;
		case 8:
			object =new GoGame(configInfo); 
			break;
		case 9:
			object = new YilewanGame(context, configInfo);
			break;
		case 10:
			object = new YWGame(context, configInfo);
			break;
		case 11:
			object = new IqiyiGame(context, configInfo);
			break;
		case 12:
			object = new BSGame(context, configInfo);
			break;
		case 13:
			object = new TuanZiGame(context, configInfo);
			break;
		case 14:
			object = new DiyiboGame(context, configInfo);
			break;
		case 15:
			object = new YoutuanGame(context, configInfo);
			break;
		case 16:
			object = new OppoGame(context, configInfo);
			break;
		case 17:
			object = new UCGame(context, configInfo);
			break;
		case 18:
			object = new VivoGame(context, configInfo);
			break;
		case 19:
			object = new HuaweiGame(context, configInfo);
			break;
		case 20:
			object = new AmigoGame(context, configInfo);
			break;
		case 21:
			object = new CoolpadGame(context, configInfo);
			break;
		case 22:
			object = new LenovoGame(context, configInfo);
			break;
		case 23:
			object = new MeizuGame(context, configInfo);
			break;
		case 24:
			object = new YYBGame(context, configInfo);
			break;
		case 25:
			object = new MIGame(context, configInfo);
			break;
		case 26:
			object = new M4399Game(context, configInfo);
			break;
		case 27:
			object = new M360Game(context, configInfo);
			break;
		case 28:
			object = new BDGame(context, configInfo);
			break;
		case 29:
			object = new WikiGame(context, configInfo);
			break;
		case 30:
			object = new GuopanGame(context, configInfo);
			break;
		case 31:
			object = new PapaGame(context, configInfo);
			break;
		case 34:
			object = new JJGame(context, configInfo);
			break;
		case 36:
			object = new YeshenGame(context, configInfo);
			break;
		case 37:
			object = SamsungGame.newInstance(context, configInfo);
			break;
		case 39:
			object = new YXFanGame(context, configInfo);
			break;
		case 40:
			object = new X7Game(context, configInfo);
			break;
		case 42:
			object = new CcmgGame(context, configInfo);
			break;
		case 43:	
			object = new TimesGame(context, configInfo);
			break;
		default:
			break;
		}
		return object;
	}

	/**
	 * 检查游戏是否激活
	 * 
	 * @param context
	 */
	public void isGameActivation(Context context) {
		// Reads the code that gameActivation saves on success; null means activation has not
		// succeeded yet.
		String installation = SPUtil.getSysShare(context, "INSTALLATION").getString("code", null);
		if (installation == null) {
			Utils.showLog(Utils.DEBUG, TAG, "Game is not activated,Activate it now");
			gameActivation(context);
		} else {
			Utils.showLog(Utils.DEBUG, TAG, "Game has been activated");
		}
	}

	public boolean isLogin() {
		return isLogin;
	}

	public boolean isShowSwitchAccount(){
		// Without config, the switch-account option is reported as hidden.
		if(configInfo == null)
			return false;
		return configInfo.isShowSwitchAccount();
	}
	
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setTryTimes(int tryTimes) {
		this.tryTimes = tryTimes;
	}

	/**
	 * 角色上报
	 */
	public void submitData(Context context, UserInfo userInfo) {
		Utils.showLog(Utils.DEBUG, TAG, "GoGame submitData");
		// With no connection, the failure is only logged; nothing is queued or retried.
		if (!NetworkUtil.isNetworkConnected(context)) {
			Utils.showLog(Utils.ERROE, TAG, "submitData fail！network not connect!");
		} else {
			if(userInfo == null){
				Utils.showLog(Utils.ERROE, TAG, "submitData fail！userInfo is null!");
				return;
			}
			// One task is created lazily and reused across calls.
			if(sdTask == null){
				sdTask = SubmitDataTask.newInstance();
			}
			sdTask.doRequest(context, userInfo, configInfo, new SubmitDataListener() {

				@Override
				public void onGotFail(int netErrorCode, String netErrorMsg) {
					// Both callbacks cancel the shared task, so the next call reuses it only after
					// the previous request has finished.
					sdTask.doCanel();
					Utils.showLog(Utils.ERROE, TAG, "SubmitData fail -->netErrorCode=" + netErrorCode + ",netErrorMsg="
							+ netErrorMsg);
				}

				@Override
				public void onSubmitFinish(GameCenterInfo info) {
					sdTask.doCanel();
					if (info != null)
						Utils.debug(TAG, "SubmitData Success!info=" + info.toString());
				}

			});
		}
	}
	/**
	 * 角色上报
	 */
	public void submitRoleInfo(Context context, RoleInfo mGoRoleInfo){
		UserInfo userInfo = new UserInfo();
	}
}

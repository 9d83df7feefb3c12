/*
 * Receives YSDK login, wakeup, relation, pay and crash-report callbacks and hands each outcome to
 * the YYBGame set through setYybGame. A successful login passes the access token and open id to
 * the game. Most failed logins report the raw flag and a message to the game's login listener,
 * show the message, then call logout, which ends both the game-side and the YSDK session. Pay
 * results are first split on ret.ret, then on payState or flag, and reported through sendResult
 * plus callPaySuccess or callPayFail. The latest login result is kept in loginRet for getLoginRet.
 */
package cn.welleno.sdk.multisdk.yyb;

import android.util.Log;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.util.Utils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK回调类
 */
public class YSDKCallback implements UserListener, BuglyListener,
		PayListener {

	// 微信
	public static final int WX = 1;
	// 手Q
	public static final int QQ = 2;
	// 登录回调
	private ResultListener loginListener;
	/**
	 * Latest login result from OnLoginNotify; until the first callback or setLoginRet it is a
	 * fresh empty UserLoginRet rather than null.
	 */
	public UserLoginRet loginRet = new UserLoginRet();

	/**
	 * Game wrapper that receives every forwarded result; logout, showLoginDialog, the success path
	 * and all pay handling do nothing while it is null.
	 */
	private YYBGame yybGame;

	/**
	 * Returning null adds no binary payload to crash reports.
	 */
	public byte[] OnCrashExtDataNotify() {
		return null; // 默认返回空
	}

	public String OnCrashExtMessageNotify() {
		// 此处游戏可添加游戏希望在crash时同步到bugly的额外信息
		Log.d("YSDK_OnCrashExtMessageNotify", String.format(Locale.CHINA,
				"OnCrashExtMessageNotify called"));
		// The returned text is a fixed prefix followed by the current local time in this pattern.
		final SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String extraMessage = "new Upload extra crashing message for bugly on "
				+ str;
		return extraMessage;
	}

	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		Log.d("YSDK_OnLoginNotify", "called");
		Log.d("YSDK_OnLoginNotify", "ret.flag" + ret.flag);
		Log.d("YSDK_OnLoginNotify", ret.toString());

		// Stored before the switch, so getLoginRet also reflects failed attempts, not only
		// successes.
		loginRet = ret;

		// Each failure case passes its own flag value as the error code to onFailture, so the game
		// sees the same number YSDK reported.
		switch (ret.flag) {
		case 0: {
			String openId = ret.open_id;
			String yToken = ret.getAccessToken();
			int platform = ret.platform;
			Log.d("YSDK_OnLoginNotify", "login Success!");
			// The game continues its own login using only the access token and open id.
			if (yybGame != null)
				yybGame.onGotUserInfoByToken(yToken, openId);

			break;
		}

		case 1001:
			// 操作取消
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(1001,  "用户取消授权，请重试");
				Utils.showMsg(yybGame.getContext(),"用户取消授权，请重试");
			}
			logout();
			break;
		case 1002:
			// 登录失败
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(1002, "QQ登录失败，请重试");
				Utils.showMsg(yybGame.getContext(),"QQ登录失败，请重试");
			}
			logout();
			break;
		case 1003:
			// 登录异常
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(1003, "QQ登录异常，请重试");
				Utils.showMsg(yybGame.getContext(),"QQ登录异常，请重试");
			}
			logout();
			break;
		case 1004:
			// 未安装手Q
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(1004, "手机未安装手Q，请安装后重试");
				Utils.showMsg(yybGame.getContext(),"手机未安装手Q，请安装后重试");
			}
			logout();
			break;
		case 1005:
			// 手机手Q版本太低
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(1005, "手机手Q版本太低，请升级后重试");
				Utils.showMsg(yybGame.getContext(),"手机手Q版本太低，请升级后重试");
			}
			logout();
			break;
		case 2002:
			// 用户取消
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(2002, "用户取消授权，请重试");
				Utils.showMsg(yybGame.getContext(),"用户取消授权，请重试");
			}
			logout();
			break;
		case 2003:
			// 用户拒绝授权
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(2003, "用户拒绝了授权，请重试");
				Utils.showMsg(yybGame.getContext(),"用户拒绝了授权，请重试");
			}
			logout();
			break;
		case 2004:
			// 登录失败
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(2004, "微信登录失败，请重试");
				Utils.showMsg(yybGame.getContext(),"微信登录失败，请重试");
			}
			logout();
			// Of the cases that log out, only this one also reopens the login dialog afterwards,
			// so the user can choose again.
			showLoginDialog();
			break;
		case 2000:
			// 未安装微信
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(2000, "手机未安装微信，请安装后重试");
				Utils.showMsg(yybGame.getContext(),"手机未安装微信，请安装后重试");
			}
			logout();
			break;
		case 2001:
			// 手机微信版本太低
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(2001, "手机微信版本太低，请升级后重试");
				Utils.showMsg(yybGame.getContext(),"手机微信版本太低，请升级后重试");
			}
			logout();
			break;
		// This case does not log out; it reopens the login dialog and, when a callback listener
		// exists, reports code 2006 as an account switch, all only when a login listener is set.
		case 3100: {
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(3100,"您尚未登录或者之前的登录已过期，请重试");
				Utils.showMsg(yybGame.getContext(),"您尚未登录或者之前的登录已过期，请重试");
				yybGame.showLoginDialog();
				if (yybGame.getCbListener()!=null) {
					yybGame.getCbListener().onCallBack(2006, "用户切换账号");
				}
			}
			break;
		}
		case 3101: {
			// 未实名认证
			if (yybGame != null && yybGame.getLoginListener()!=null) {
				yybGame.getLoginListener().onFailture(3101, "您的账号没有进行实名认证，请实名认证后重试");
				Utils.showMsg(yybGame.getContext(),"您的账号没有进行实名认证，请实名认证后重试");
			}
			logout();
			break;
		}
		// Any flag not listed logs out without notifying the login listener or showing a message.
		default:
			logout();
			break;

		}
	}

	@Override
	public void OnPayNotify(PayRet ret) {
		Log.d("YSDK_OnPayNotify", ret.toString());
		// When ret.ret is 0 the outcome is read from payState; any other ret value is classified
		// by flag instead.
		if (ret.ret == 0 && yybGame!=null) {
			switch (ret.payState) {
			case 0:
				// 用户支付成功
				yybGame.sendResult("用户支付成功，支付金额"
						+ ret.realSaveNum + ";使用渠道：" + ret.payChannel
						+ ";发货状态：" + ret.provideState + ";业务类型："
						+ ret.extendInfo + ";建议查询余额：" + ret.toString());
				// Only payState 0 counts as success; states 1, 2 and -1 pass that state number as
				// the failure code.
				yybGame.callPaySuccess();
				break;

			case 1:
				yybGame.sendResult("用户取消支付：" + ret.toString());
				yybGame.callPayFail(1,"用户取消支付：" + ret.toString());
				break;

			case 2:
				yybGame.sendResult("支付异常" + ret.toString());
				yybGame.callPayFail(2,"支付异常" + ret.toString());
				break;

			// 支付结果未知
			case -1:
				yybGame.sendResult("用户支付结果未知，建议查询余额："
						+ ret.toString());
				yybGame.callPayFail(-1,"用户支付结果未知，建议查询余额："
						+ ret.toString());
				break;
			// An unrecognized payState produces neither a success nor a failure callback, so the
			// game hears nothing.
			default:
				break;
			}
		} else if (yybGame!=null) {
			switch (ret.flag) {
			case 3100:
				yybGame.sendResult("登录态过期，请重新登录：" + ret.toString());
				yybGame.callPayFail(3100, "登录态过期，请重新登录：" + ret.toString());
				// Of the pay-failure cases, only the expired-login one also ends the session.
				logout();
				break;
			case 4001:
				yybGame.sendResult("用户取消支付：" + ret.toString());
				yybGame.callPayFail(4001,"用户取消支付：" + ret.toString());
				break;
			case 4002:
				yybGame.sendResult("支付失败，参数错误" + ret.toString());
				yybGame.callPayFail(4002,"支付失败，参数错误" + ret.toString());
				break;
			// Unlisted flags are reported with code -1, the same code used for an unknown pay
			// state.
			default:
				yybGame.sendResult("支付异常" + ret.toString());
				yybGame.callPayFail(-1,"支付异常" + ret.toString());
				break;
			}
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet ret) {
		// Builds a newline-separated text report of the relation result and forwards it to the
		// game through sendResult.
		String relationRet = "";
		relationRet += "flag:" + ret.flag + "\n";
		relationRet += "msg:" + ret.msg + "\n";
		relationRet += "platform:" + ret.platform + "\n";

		if (ret.persons != null && ret.persons.size() > 0) {
			// Only the first person is reported even when the list holds several.
			PersonInfo personInfo = ret.persons.firstElement();
			String nickName = "nick_name: " + personInfo.nickName + "\n";
			String openId = "open_id: " + personInfo.openId + "\n";
			String userId = "userId: " + personInfo.userId + "\n";
			String gender = "gender: " + personInfo.gender + "\n";
			String pictureSmall = "picture_small: " + personInfo.pictureSmall
					+ "\n";
			String pictureMiddle = "picture_middle: "
					+ personInfo.pictureMiddle + "\n";
			String pictureLarge = "picture_large: " + personInfo.pictureLarge
					+ "\n";
			String provice = "provice: " + personInfo.province + "\n";
			String city = "city: " + personInfo.city + "\n";
			String country = "country: " + personInfo.country + "\n";

			relationRet += "UserInfoResponse json: \n" + nickName + openId
					+ userId + gender + pictureSmall + pictureMiddle
					+ pictureLarge + provice + city + country;
		} else {
			relationRet += "relationRet.persons is bad";
		}

		Log.d("YSDK_OnRelationNotify", "OnRelationNotify" + relationRet);
		yybGame.sendResult(relationRet);
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Log.d("YSDK_OnWakeupNotify", "called");
		Log.d("YSDK_OnWakeupNotify", "flag:" + ret.flag);
		Log.d("YSDK_OnWakeupNotify", "msg:" + ret.msg);
		Log.d("YSDK_OnWakeupNotify", "platform:" + ret.platform);
		// Flags 3302 and 3303 only log; 3301 and every other flag lead to logout.
		if (3302 == ret.flag) {
			Log.d("YSDK_OnWakeupNotify", "YSDKLogining ");
		} else if (ret.flag == 3303) {
			Log.d("YSDK_OnWakeupNotify", "diff account");
			// 切换了账号，游戏根据自身实际情况处理
		} else if (ret.flag == 3301) {
			Log.d("YSDK_OnWakeupNotify", "need login");
			logout();
			// 需要重新登录
		} else {
			Log.d("YSDK_OnWakeupNotify", "logout");
			logout();
		}

	}

	public UserLoginRet getLoginRet() {
		return loginRet;
	}

	/**
	 * Clears the game wrapper's session first, then the YSDK session.
	 */
	public void logout() {
		if (yybGame!=null) {
			yybGame.doSdkLogout();
			YSDKApi.logout();
		} 
		
	}

	public void setLoginListener(ResultListener loginListener) {
		this.loginListener = loginListener;
	}

	/**
	 * Lets the caller replace the stored login result that getLoginRet returns.
	 */
	public void setLoginRet(UserLoginRet loginRet) {
		this.loginRet = loginRet;
	}

	public void setYybGame(YYBGame yybGame) {
		this.yybGame = yybGame;
	}

	/**
	 * Delegates to the game's dialog; does nothing before setYybGame is called.
	 */
	public void showLoginDialog() {
		if (yybGame!=null) {
			yybGame.showLoginDialog();
		} 
	}

	
}

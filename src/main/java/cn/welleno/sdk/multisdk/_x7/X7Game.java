/*
 * Adapts CommonGame to the SDK reached through SMPlatformManager for init, login, payment and
 * exit. onCreate keeps the Activity and starts init. doLogin logs in directly, or, before init has
 * succeeded, sets isTryAgain and re-runs init so that the init success callback calls doLogin
 * again. A successful login passes the SDK token to onGotUserInfoByToken. Payments are built from
 * payInfo and orderNumber, signed with MD5, and their results go to callPaySuccess or callPayFail.
 */
package cn.welleno.sdk.multisdk._x7;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

import java.util.Locale;

public class X7Game extends CommonGame
        implements MultiSDKMoreLifeManageInterface,
        MultiSDKLifeMangeInterface, MultiSDKCallBackInterface {
    protected final static String TAG = X7Game.class.getSimpleName();
    /**
     * Set by a successful login and cleared by the SDK logout callback.
     */
    private boolean canSwitchAccount;

    /**
     * Set by the login callbacks and checked by logout, which calls the SDK exit only after a
     * login has succeeded.
     */
    private boolean isLoginSucc = false;

    public X7Game(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
        Utils.showLog(Utils.DEBUG, TAG, "X7Game init");
    }

    /**
     * Must run after onCreate has stored the activity; the listener handles both login results and
     * the SDK's later logout event.
     */
    public void callSdkLogin() {
        SMPlatformManager.getInstance().login(activity, new SMLoginListener() {
            @Override
            public void onLoginSuccess(SMUserInfo smUserInfo) {
                if (smUserInfo != null) {
                    Utils.debug(TAG, "登陆成功：" + smUserInfo.toString());
                    isLoginSucc = true;
                    canSwitchAccount = true;
                    onGotUserInfoByToken(smUserInfo.getTokenkey(), null);
                }
            }

            @Override
            public void onLoginFailed(String s) {
                Utils.debug(TAG, "登陆失败：" + s);
                isLoginSucc = false;
            }

            @Override
            public void onLoginCancell(String s) {
                Utils.debug(TAG, "登陆取消：" + s);
            }

            @Override
            public void onLogoutSuccess() {
                Utils.debug(TAG, "注销登陆成功");
                if (cbListener != null && canSwitchAccount) {
                    // Cleared before the callback, so further logout events without a new login
                    // send no second 2006 report.
                    canSwitchAccount = false;
                    cbListener.onCallBack(2006, "用户切换账号");
                }
            }
        });
    }

    @Override
    protected void doLogin() {
        // Before init succeeds, isTryAgain tells the init success callback to resume this login,
        // so the request is not lost.
        if (isInitSucc) {
            callSdkLogin();
        } else {
            isTryAgain = true;
            sdk_init();
        }
    }

    @Override
    protected void doSdkLogout() {

    }

    @Override
    protected void doSdkPay() {
        double price = payInfo.getAmount();
        PayInfo x7PayInfo = new PayInfo();
        x7PayInfo.setExtends_info_data(orderNumber);
        x7PayInfo.setGame_level(String.valueOf(payInfo.getUserInfo().getGame_grade()));

        // Without user info from login, the role id is left unset.
        if (myuserInfo != null) {
            x7PayInfo.setGame_role_id(myuserInfo.getUserId());
        }

        x7PayInfo.setGame_role_name(payInfo.getUserInfo().getNickName());
        x7PayInfo.setGame_area(payInfo.getUserInfo().getZoneName());
        x7PayInfo.setGame_orderid(orderNumber);
        // Two decimals, so an amount of 6 becomes "6.00" and 0.5 becomes "0.50".
        x7PayInfo.setGame_price(String.format(Locale.US, "%.2f", price));
        x7PayInfo.setNotify_id("-1");
        x7PayInfo.setSubject(payInfo.getProductName());
        // Keys are joined in alphabetical order with '&', and the app secret is appended with no
        // separator, e.g. "game_area=S1&game_orderid=A100&game_price=6.00&subject=Gold" followed
        // by the secret; the MD5 of that string becomes game_sign.
        String signString = "game_area=" + x7PayInfo.getGame_area() + "&game_orderid=" + x7PayInfo.getGame_orderid()
                + "&game_price=" + x7PayInfo.getGame_price() + "&subject=" + x7PayInfo.getSubject() + configInfo.getAppSecret();
        x7PayInfo.setGame_sign(Utils.getMD5(signString));
        SMPlatformManager.getInstance().Pay(activity, x7PayInfo, new SMPayListener() {
            @Override
            public void onPaySuccess(Object o) {
                callPaySuccess();
            }

            @Override
            public void onPayFailed(Object o) {
                callPayFail(2004, "创建订单失败或者支付失败");
                Utils.showLog(Utils.DEBUG, TAG, "创建订单失败或者支付失败:" + o.toString());
            }

            // A cancelled payment reports neither success nor failure to the caller.
            @Override
            public void onPayCancell(Object o) {
            }
        });
    }

    @Override
    public void onCreate(Context context) {
        // Only an Activity is accepted, since init, login and pay all pass one to the SDK; null or
        // any other Context leaves the state untouched.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        this.context = context;
        this.activity = (Activity) context;
        if (!isInitSucc) {
            sdk_init();
        }
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void logout(Context context, UserInfo userInfo, final SDKCallBackListener sdkCallBackListener) {
        // Without a successful login this call does nothing, and the listener is never invoked.
        if(isLoginSucc){
            SMPlatformManager.getInstance().exitApp(new SMLoginOutListener() {
                @Override
                public void loginOutFail(String s) {
                    Utils.debug(TAG,"退出游戏失败");
                }

                @Override
                public void loginOutSuccess() {
                    Utils.debug(TAG,"退出游戏");
                    // Only a successful exit reports 2007; failure and cancel are only logged.
                    if(sdkCallBackListener != null){
                        sdkCallBackListener.onCallBack(2007,"用户退出账号");
                    }
                }

                @Override
                public void loginOutCancel() {
                    Utils.debug(TAG,"取消退出游戏");
                }
            });
        }

    }

    public void sdk_init() {
        SMPlatformManager.getInstance().init(activity, configInfo.getAppkey(), new SMInitListener() {
            @Override
            public void onSuccess() {
                Utils.debug(TAG, "x7SDK init Success");
                isInitSucc = true;
                // doLogin now sees isInitSucc as true and goes straight to callSdkLogin, so this
                // cannot restart init; isTryAgain is cleared afterwards.
                if (isTryAgain) {
                    Utils.debug(TAG, "x7SDK doLogin isTryAgain");
                    doLogin();
                    isTryAgain = false;
                }
            }

            @Override
            public void onFail(String s) {
                Utils.debug(TAG, "x7SDK init Fail ：" + s);
                // A failed init leaves a pending isTryAgain set, so the next successful init still
                // resumes the login.
                isInitSucc = false;
            }
        });
    }

    @Override
    public void setCallBackListener(SDKCallBackListener sdkCallBackListener) {
        this.cbListener = sdkCallBackListener;
    }
}

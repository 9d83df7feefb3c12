/*
 * Adapts the Ccmg wrapper SDK to the CommonGame flow. onCreate stores the Activity and initialises
 * the SDK with userInfoListener, which then receives init, login, logout and account-switch
 * results and turns them into CommonGame callbacks. doLogin logs in directly once init has
 * succeeded; otherwise it sets isTryAgain and runs init again, so the init-success branch starts
 * the login. doSdkPay builds a Ccmg PayInfo from the shared payInfo, orderNumber and roleInfo, and
 * the result comes back through payResultListener. The other methods forward Activity lifecycle
 * and intent events to the CcmgApi singleton.
 */
package cn.welleno.sdk.multisdk.ccmg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.ccmg.wrapper.imp.CcmgApi;
import com.ccmggame.wrapper.bean.OrderInfo;
import com.ccmggame.wrapper.bean.PayInfo;
import com.ccmggame.wrapper.bean.UserInfo;
import com.ccmggame.wrapper.listener.ApiDispatchListener;

import java.math.BigDecimal;

public class CcmgGame extends CommonGame implements
        MultiSDKMoreLifeManageInterface, MultiSDKSwitchAccountInterface,
        MultiSDKLifeMangeInterface, MultiSDKOnIntentInterface {

    protected static final String TAG = CcmgGame.class.getSimpleName();

    /**
     * Passed as the notify URI of every order built in doSdkPay, so each order uses this one fixed
     * address.
     */
    private static String PAY_UOTIFY_URI = "http://pay-callback.example/icallback.php/icallback/ICallback42";
    /**
     * 监听sdk初始化、登录、退出及切换账号的回调。
     */
    ApiDispatchListener<UserInfo> userInfoListener = new ApiDispatchListener<UserInfo>() {

        @Override
        public void dispatchResult(int code, String message, UserInfo userInfo) {
            Utils.debug(TAG, "times result--> code=" + code + ",message=" + message);
            // Only the listed codes act; any other code is just logged. Codes -1 and 0 set the
            // isInitSucc flag that doLogin checks, so after a failed init the next doLogin retries
            // init.
            switch (code) {
                case -1:
                    isInitSucc = false;
                    break;
                case 0:
                    isInitSucc = true;
                    //初始化成功后重新执行登陆的逻辑
                    if (isTryAgain) {
                        Utils.debug(TAG, "CcmgSDK login isTryAgain");
                        CcmgApi.getInstance().login();
                        isTryAgain = false;
                    }
                    break;
                case 1:
                    // Code 1 is the only branch that reads userInfo; its token and user id go to
                    // onGotUserInfoByToken, which carries the login on in CommonGame.
                    String token = userInfo.getToken();
                    String userId = userInfo.getUserId();
                    onGotUserInfoByToken(token, userId);
                    break;
                case 2:
                    //用户尝试登陆，但是没有成功
                    Utils.debug(TAG, "登陆失败：" + message + ":" + code);
                    onLoginFail(1000,
                            ResUtil.getResStr(context, "get_user_fail"));
                    break;
                case 3:
                    Utils.debug(TAG, "取消登录：" + message + ":" + code);
                    onLoginFail(1001, "取消登录");
                    break;
                case 7:
                    // Fires only if logout() stored a listener beforehand; 2007 tells the game the
                    // account was logged out.
                    if (null != logoutListener) {
                        logoutListener.onCallBack(2007, "用户退出账号");
                    }
                    break;
                case 18:
                    // A switch reaches the game only if cbListener has been set; nothing in this
                    // class sets it.
                    if (null != cbListener) {
                        cbListener.onCallBack(2006, "用户切换账号");
                    }
                    break;
            }
        }
    };

    /**
     * Maps pay codes to outcomes: 10 is success, 11 fails as 2004 and 12 fails as 2010. Any other
     * code is only logged, so the game gets no pay callback for it.
     */
    ApiDispatchListener<OrderInfo> payResultListener = new ApiDispatchListener<OrderInfo>() {

        @Override
        public void dispatchResult(int code, String message, OrderInfo orderInfo) {
            Utils.debug(TAG, "times pay result--> code=" + code + ",message=" + message);
            switch (code) {
                case 10:
                    callPaySuccess();
                    break;
                case 11:
                    callPayFail(2004, message);
                    break;
                case 12:
                    callPayFail(2010, message);
                    break;
            }
        }
    };

    public CcmgGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
    }

    private void initSdk() {
        // Casts the stored context, so onCreate must have stored an Activity first; onCreate's
        // instanceof check ensures that on this path.
        CcmgApi.getInstance().init((Activity) context, userInfoListener);
    }

    @Override
    protected void doLogin() {
        // Init is asynchronous, and isInitSucc turns true only in the code 0 branch of
        // userInfoListener. Until then the login is deferred by flagging isTryAgain and asking for
        // init again with the stored activity.
        if (isInitSucc) {
            CcmgApi.getInstance().login();
        } else {
            isTryAgain = true;
            CcmgApi.getInstance().init(activity, userInfoListener);
        }
    }

    @Override
    protected void doSdkLogout() {
        // Does not call logoutListener itself; the game is told only when userInfoListener
        // receives code 7.
        CcmgApi.getInstance().exitGame();
    }

    @Override
    protected void doSdkPay() {
        PayInfo ccmgPayInfo = new PayInfo();
        ccmgPayInfo.setMoneyAmount(BigDecimal.valueOf(payInfo.getAmount().doubleValue()));
        ccmgPayInfo.setProductName(payInfo.getProductName());
        ccmgPayInfo.setProductDesc(payInfo.getProductMsg());
        //设置订单号
        ccmgPayInfo.setPayExt(orderNumber);
        //设置异步通知地址
        ccmgPayInfo.setNotifyUri(PAY_UOTIFY_URI);
        //设置联系人信息
        ccmgPayInfo.setCpInfo(ResUtil.getResStr(context, "company"));
        // Role fields and the game name are filled only when roleInfo is set, otherwise the order
        // goes out without them; numeric id, level and zone are sent as Strings.
        if (roleInfo != null) {
            ccmgPayInfo.setAppUserId(String.valueOf(roleInfo.getRoleId()));
            ccmgPayInfo.setAppUserName(roleInfo.getRoleName());
            ccmgPayInfo.setAppUserLevel(String.valueOf(roleInfo.getRolelevel()));
            ccmgPayInfo.setServerId(String.valueOf(roleInfo.getZoneId()));
            ccmgPayInfo.setAppName(configInfo.getGameName());
        }
        // The outcome arrives later on payResultListener, not as a return value.
        CcmgApi.getInstance().pay(activity, ccmgPayInfo, payResultListener);
    }

    @Override
    public void switchAccount(Context context, cn.welleno.api.UserInfo userInfo, ResultListener listener) {
        // Ignores the passed context, user and listener; the game hears of a switch only through
        // cbListener when userInfoListener receives code 18.
        CcmgApi.getInstance().switchAccount();
    }

    @Override
    public void onCreate(Context context) {
        // A null or non-Activity context leaves the SDK uninitialised, so isInitSucc stays false
        // and doLogin takes its init branch.
        if (null != context && context instanceof Activity) {
            this.context = context;
            this.activity = (Activity) context;
            initSdk();
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        CcmgApi.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CcmgApi.getInstance().onActivityResult(activity, requestCode, resultCode, data);

    }

    @Override
    public void logout(Context context, cn.welleno.api.UserInfo userInfo, SDKCallBackListener listener) {
        // Without an Activity context and a listener the call does nothing, so no logout callback
        // can fire.
        if (null != context && context instanceof Activity && null != listener) {
            this.context = context;
            this.logoutListener = listener;
            doSdkLogout();
        }
    }

    @Override
    public void onPause(Context context) {
        // Each lifecycle forwarder skips null or non-Activity contexts, because CcmgApi takes an
        // Activity.
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onPause((Activity) context);
        }
    }

    /**
     * Intents are handled in onNewIntent; this hook does nothing.
     */
    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public void onResume(Context context) {
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onResume((Activity) context);
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onDestroy((Activity) context);
        }
    }

    @Override
    public void onRestart(Context context) {
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onRestart((Activity) context);
        }
    }

    @Override
    public void onStart(Context context) {
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onStart((Activity) context);
        }
    }

    @Override
    public void onStop(Context context) {
        if (null != context && context instanceof Activity) {
            CcmgApi.getInstance().onStop((Activity) context);
        }
    }
}

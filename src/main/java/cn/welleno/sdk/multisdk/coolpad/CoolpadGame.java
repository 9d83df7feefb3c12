/*
 * Adapts the Coolpad account and pay SDKs to the CommonGame flow. onCreate stores the Activity and
 * creates the Coolcloud client for the configured app id. It also records the screen orientation
 * and attaches a game-assist panel whose switch-account event runs a fresh login. Login returns an
 * authorisation code that goes to onGotUserInfoByToken with an empty user id. Payment uses the
 * token and user id held in myuserInfo and keeps its CoolpayApi in api, so onActivityResult can
 * forward results to it; pause and resume reach the assist panel.
 */
package cn.welleno.sdk.multisdk.coolpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.OnResultListener;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;
import com.yulong.android.paysdk.api.CoolpayApi;
import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

public class CoolpadGame extends CommonGame implements MultiSDKLifeMangeInterface,
        MultiSDKMoreLifeManageInterface, MultiSDKOnIntentInterface,MultiSDKCallBackInterface {
    public static final String TAG = "GoGameSDK";

    /**
     * Rebuilt on each pay from myuserInfo's token and user id.
     */
    private CoolYunAccessInfo mAccountBean;
    /**
     * Null until the first pay; onActivityResult forwards results only once it is set.
     */
    private CoolpayApi api;
    private Coolcloud mCoolcloud;
    private GameAssistApi mGameAssistApi;
    private GameAssistConfig mGameAssistConfig;

    /**
     * Holds the last code from login or from a switch. A switch only stores it here and does not
     * pass it on to onGotUserInfoByToken.
     */
    private String mAuthCode;
    /**
     * 0 for landscape, 1 for portrait. It is set in initCoolpadSdk and sent to both login and pay,
     * so it stays 0 if init never ran.
     */
    private int screen;


    public CoolpadGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
    }

    public static CoolpadGame newInstance(Context context, ConfigInfo configInfo) {
        CoolpadGame coolpadGame = new CoolpadGame(context, configInfo);
        return coolpadGame;
    }

    private void screenOrientation() {
        if (Utils.isLand(context)) {
            // 横屏;
            screen = 0;
        } else {
            // 竖屏
            screen = 1;
        }
    }

    public void initCoolpadSdk() {
        // 初始化SDK
        mCoolcloud = Coolcloud.get(context, configInfo.getAppid());
        // Orientation is read only once here, so a later rotation does not update screen.
        screenOrientation();
        this.initGameAssist();
    }

    protected void initGameAssist(){
        mGameAssistConfig = new GameAssistConfig();
        mGameAssistConfig.setHideGift(true);
        // If Coolcloud.get gave null, no assist panel is made and no switch from the panel can
        // reach doSwitchAccount.
        if(null != mCoolcloud){
            mGameAssistApi = ((GameAssistApi)mCoolcloud.getGameAssistApi(activity, mGameAssistConfig));
            mGameAssistApi.addOnSwitchingAccountListen(new GameAssistApi.SwitchingAccount() {
                @Override
                public void onSwitchingAccounts() {
                    doSwitchAccount();
                }
            });
        }
    }

    public void CoolpadLogin() {
        Utils.showLog(Utils.DEBUG, TAG, "SDK login call" );
        // 发起登入.
        Bundle options = new Bundle();
        options.putInt("screenOrientation", screen);// 横屏为：0，竖屏为：1
        options.putString("scope", "get_basic_userinfo");
        options.putString("responseType", "code");
        // The cast needs context to be an Activity. A failed login reports 1000 to loginListener,
        // a cancel 1001.
        mCoolcloud.login((Activity)context, options, new Handler(), new OnResultListener() {
            @Override
            public void onResult(Bundle response) {
                // The authorisation code is passed as the token, with an empty user id, for
                // CommonGame to finish the login.
                mAuthCode = response.getString("code");
                onGotUserInfoByToken(mAuthCode, "");
            }

            @Override
            public void onError(ErrInfo error) {
                Utils.showLog(Utils.DEBUG, TAG,"SDK login error:"+error);
                onLoginFail(1000, "SDK login error:"+error);
            }

            @Override
            public void onCancel() {
                Utils.showLog(Utils.DEBUG, TAG,"SDK login cancel.");
                if (loginListener != null){
                    loginListener.onFailture(1001, "用户取消登录");
                }
            }
        });
    }

    /**
     * Runs when the assist panel reports an account switch. It uses loginNew and only tells the
     * game through cbListener with 2006; errors and cancels are only logged.
     */
    private void doSwitchAccount(){
        // 发起登入.
        Bundle options = new Bundle();
        options.putInt("screenOrientation", screen);// 横屏为：0，竖屏为：1
        options.putString("scope", "get_basic_userinfo");
        options.putString("responseType", "code");
        mCoolcloud.loginNew(activity, options, new Handler(), new OnResultListener() {
            @Override
            public void onResult(Bundle response) {
                mAuthCode = response.getString("code");
                Utils.debug(TAG,"loginNew onResult-->Authcode received");
                if (null != cbListener) {
                    cbListener.onCallBack(2006, "用户切换账号");
                }
            }

            @Override
            public void onError(ErrInfo error) {
                Utils.debug(TAG,"loginNew onError...-->"+error.getMessage());
            }

            @Override
            public void onCancel() {
                Utils.debug(TAG,"loginNew cancel...");
            }
        });
    }



    protected void CoolpadSdkPay() {
        // Pay is skipped without any callback when payInfo, myuserInfo or configInfo is null.
        if (null != payInfo && null != myuserInfo && configInfo != null) {
            mAccountBean = new CoolYunAccessInfo();
            mAccountBean.setAccessToken(myuserInfo.getToken());
            mAccountBean.setOpenId(myuserInfo.getUserId());

            // A new CoolpayApi is made for each pay and kept in api, so onActivityResult can hand
            // results to it.
            api = CoolpayApi.createCoolpayApi(activity, configInfo.getAppid());
            // 登入成功后支付
            PayInfo info = new PayInfo();
            info.setAppId(configInfo.getAppid());// 应用ID( String)
            info.setPayKey(configInfo.getAppSecret());// 商户密钥(String)
            info.setPoint(1);// 充值点
            info.setCpPrivate(this.orderNumber);// 客户端业务自定义值(String)
            // Converts the amount to cents by rounding, not truncating: 6.5 gives 650, and 0.29,
            // whose product with 100 can come out as 28.999…, still gives 29.
            info.setPrice((int) Math.round(payInfo.getAmount()*100));// 价格，单位为分 (int)
            info.setName(payInfo.getProductName());// 充值项名称
            info.setQuantity(payInfo.getCount());// 数量
            info.setCpOrder(this.orderNumber);// 商户订单号(String)
            Utils.debug(TAG,"PayInfo----->"+info.toString());
            api.startPay(activity, info, mAccountBean, new IPayResult() {
                @Override
                public void onResult(CoolPayResult result) {
                    Utils.debug(TAG,"onResult----->Status="+result.getResultStatus()+",result="+result.getResult());
                    // Status 0 is success; -1 and -2 both report 2004 with different messages, and
                    // any other status produces no callback.
                    if (result.getResultStatus() == 0){
                        // 支付成功
                        callPaySuccess();
                    }else if(result.getResultStatus() == -1){
                        // 支付失败
                        //需要检查该返回是否能再次处于可点击状态
                        callPayFail(2004, "支付失败");
                        Utils.debug(TAG,"CoolPayResult----->支付失败");
                    }else if(result.getResultStatus() == -2){
                        // 取消支付
                        //需要检查该返回是否能再次处于可点击状态
                        callPayFail(2004, "取消支付");
                        Utils.debug(TAG,"CoolPayResult----->取消支付");
                    }
                }
            },0,screen);
        }
    }

    @Override
    protected void doLogin() {
        CoolpadLogin();
    }

    @Override
    protected void doSdkLogout() {
        // Uses the client from onCreate and sends no logout callback here.
        mCoolcloud.logout(context);
    }

    @Override
    protected void doSdkPay() {
        CoolpadSdkPay();
    }

    @Override
    public void onCreate(Context context) {
        if (null != context) {
            this.context = context;
            // The context must be an Activity, because it is cast without a check before
            // initialisation.
            this.activity = (Activity) context;
            this.initCoolpadSdk();
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付
        if(null!=api){
            // Only pay results are forwarded; before the first pay api is null and results are
            // dropped.
            api.onPayResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause(Context context) {
        // Skipped when the assist panel was never created.
        if(null!=mGameAssistApi){
            mGameAssistApi.onPause();
        }
    }


    @Override
    public void onIntent(Intent intent) {

    }

    @Override
    public void onResume(Context context) {
        if(null!=mGameAssistApi){
            mGameAssistApi.onResume();
        }
    }

    /**
     * This lifecycle hook, like stop, destroy and restart below, does nothing for this SDK.
     */
    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
        // Stores the listener that doSwitchAccount uses to report 2006 on a successful account
        // switch.
        cbListener = listener;
    }

}

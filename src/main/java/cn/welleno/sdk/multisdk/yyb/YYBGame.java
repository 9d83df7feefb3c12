/*
 * Adapts the YSDK library to the multi-SDK game interfaces, forwarding Activity lifecycle and
 * intent events to YSDKApi. onCreate must run first: it builds the shared YSDKCallback and the
 * retry Handler, and doLogin and SdkPay do nothing while that callback is missing. Login reuses
 * YSDK's saved login record when it holds an open id and token, and otherwise shows the
 * login-choice dialog. Payment runs in two steps: GotPayOrderTask gets a server order number, then
 * doSdkPay starts either a goods purchase or a recharge, chosen by configuration. callPaySuccess
 * and callPayFail report the outcome to payListener, and success also asks the server to query the
 * order.
 */
package cn.welleno.sdk.multisdk.yyb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.gosdk.dialog.ShowSelectLogin;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListenerNew;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.welleno.sdk.multisdk.yyb.task.GotPayOrderTask;
import cn.welleno.sdk.multisdk.yyb.task.YSDKPayFinishTask;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;

import java.io.ByteArrayOutputStream;

/**
 * 腾讯应用宝 YSDK 渠道接入
 */
public class YYBGame extends CommonGame implements MultiSDKInterface, MultiSDKLifeMangeInterface,
        MultiSDKCallBackInterface, MultiSDKDataInterface, MultiSDKMoreLifeManageInterface,
        MultiSDKOnIntentInterface, MultiSDKSwitchAccountInterface {

    private static final String TAG = YYBGame.class.getSimpleName();

    /**
     * Single callback object registered with YSDK for user and Bugly events and passed to every
     * buy or recharge call; it also holds the login result that SdkPay and doLogin read.
     */
    private YSDKCallback ysdk_callback;
    private GotPayOrderTask payTask;
    private Activity loginActivity;
    private boolean isInit;
    private boolean isLogin = true;
    private int logintype = 0;
    private boolean isSwitchAccount;
    /**
     * Only the handler raises this count, and it raises it for every message, so the one automatic
     * re-login happens only if the first message is 10001.
     */
    private int failLogin = 0;// 登陆失败的次数
    private int platform = 2;// 1 为QQ，其他为微信

    public LocalBroadcastManager lbm;
    public BroadcastReceiver mReceiver;
    /**
     * Guards doLogin so the saved-login check runs once until the handler or doSdkLogout clears
     * it.
     */
    public boolean isShowLogin = false;

    public YYBGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
        Utils.debug(TAG, "new YYBGame");
    }

    private void callBuyGoods(String orderNumber) {
        if (this.payInfo != null) {
            int zoneId = this.payInfo.getUserInfo().getZoneId();
            PayItem goodsItem = new PayItem();
            goodsItem.id = this.payInfo.getProductId();
            goodsItem.name = this.payInfo.getProductName();
            goodsItem.desc = this.payInfo.getProductMsg();
            // The price is scaled by 10 and cast to int, which truncates: a price of 6.0 gives 60,
            // and 0.99 gives 9.9, stored as 9.
            goodsItem.price = (int) (this.payInfo.getProductPrice() * 10.0);
            goodsItem.num = this.payInfo.getCount();

            // The game logo is encoded as full-quality PNG bytes and sent as the app metadata
            // shown with the payment.
            Bitmap tempBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                    ResUtil.getDrawableId(this.context, "gogame_logo"));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] appMetaData = baos.toByteArray();
            boolean isCanChange = true;
            // Both extras carry the order number and the price joined by '*', so the payment
            // result can be matched to the server order.
            String ysdkExt = orderNumber + "*" + this.payInfo.getProductPrice();
            String midasExt = orderNumber + "*" + this.payInfo.getProductPrice();

            Utils.debug(TAG, "ysdk buyGoods-->ysdkExt=" + ysdkExt + ",midasExt=" + midasExt
                    + ",zoneId=" + String.valueOf(zoneId) + "|zoneId \u5199\u951f\u65a4\u62f7\u4e3a1");
            // The zone passed to YSDK is the literal "1"; zoneId read above is used only in the
            // log.
            YSDKApi.buyGoods(isCanChange, "1", goodsItem,
                    this.configInfo.getGameAppKey(), appMetaData, midasExt, ysdkExt,
                    this.ysdk_callback);
        }
    }

    private void callRecharge(String orderNumber) {
        // The amount is scaled by 10 and truncated the same way as in callBuyGoods: an amount of
        // 12.5 gives "125".
        String saveValue = String.valueOf((int) (this.payInfo.getAmount().doubleValue() * 10.0));
        int zoneId = this.payInfo.getUserInfo().getZoneId();

        Bitmap tempBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                ResUtil.getDrawableId(this.context, "gogame_logo"));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appMetaData = baos.toByteArray();

        boolean isCanChange = false;

        // The extra uses the amount's string form, not the scaled value.
        String ysdkExt = orderNumber + "*" + this.payInfo.getAmount();
        Utils.debug(TAG, "ysdk callRecharge-->ysdkExt=" + ysdkExt + ",zoneId=" + String.valueOf(zoneId)
                + ",saveValue=" + saveValue + "|zoneId \u5199\u951f\u65a4\u62f7\u4e3a1");
        // Unlike callBuyGoods, the recharge call passes false for the changeable flag and sends no
        // separate goods item.
        YSDKApi.recharge("1", saveValue, isCanChange, appMetaData, ysdkExt, this.ysdk_callback);
    }

    private void initYybSDK() {
        Utils.debug(TAG, "ysdk Callback");
        // The callback keeps a reference back to this object so its events can reach the listeners
        // exposed by the getters below.
        this.ysdk_callback = new YSDKCallback();
        this.ysdk_callback.setYybGame(this);
        YSDKApi.setUserListener(this.ysdk_callback);
        YSDKApi.setBuglyListener(this.ysdk_callback);
        // Every message clears isShowLogin, so a later doLogin can run the login check again.
        this.handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                YYBGame.this.failLogin++;
                YYBGame.this.isShowLogin = false;
                if (msg.what == 10001) {
                    if(YYBGame.this.failLogin == 1) {// 只重试登陆1次
                        // 重新拉起授权登陆
                        if (YYBGame.this.platform == 1) {
                            YSDKApi.login(ePlatform.QQ);
                        } else {
                            YSDKApi.login(ePlatform.WX);
                        }
                    }
                }
            }
        };

        // Set last so that onCreate builds the callback and handler only once.
        this.isInit = true;
    }

    public static YYBGame newInstance(Context context, ConfigInfo configInfo) {
        return new YYBGame(context, configInfo);
    }

    @Override
    public void SdkPay() {
        // Serialized on this object; without a callback holding a login result the call returns
        // silently and no listener is told.
        synchronized (this){
            if (this.ysdk_callback != null
                    && this.ysdk_callback.getLoginRet() != null) {
                this.payTask = GotPayOrderTask.newInstance();
                this.payTask.doRequest(this.context, this.configInfo, this.payInfo,
                        this.ysdk_callback.getLoginRet(),
                        new PayInfoListener() {

                            @Override
                            public void onGotOrderNumber(String orderNumber) {
                                if (!Utils.isEmpty(orderNumber)) {
                                    // Stored before doSdkPay runs, because both payment paths read
                                    // this.orderNumber rather than the argument.
                                    YYBGame.this.orderNumber = orderNumber;
                                    Utils.debug(TAG, "\u951f\u7f34\u7678\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7!\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u8f7f? " + orderNumber);
                                    // payListener hears of the order only once YSDK payment
                                    // ends; an empty order number fails as onGotFail does.
                                    // 拿到订单号后发起 YSDK 支付
                                    YYBGame.this.doSdkPay();
                                } else {
                                    onGotFail(2004, "Order number is empty!");
                                }
                            }

                            @Override
                            public void onGotFail(int code, String msg) {
                                Utils.debug(TAG, "\u652f\u951f\u65a4\u62f7\u5931\u951f\u6770\uff4f\u62f7code= " + code + ",msg=" + msg);
                                if (YYBGame.this.payListener != null) {
                                    // Any failure code from the order request is reported to the
                                    // game as 2004.
                                    YYBGame.this.payListener.onFailture(2004, "用户未完成支付操作");
                                }
                            }
                        });

            }
        }
    }

    /**
     * 支付完成后通知服务端查询本次订单
     */
    public void callBackToQueryOrder() {
        if (this.payInfo != null) {
            // Started only when payInfo is set; both listener methods are empty, so the query
            // result is not passed on.
            YSDKPayFinishTask finishTask = YSDKPayFinishTask.newInstance();
            finishTask.doRequest(this.context, this.orderNumber, new PayInfoListenerNew() {

                @Override
                public void onGotOrderNumber(String orderNumber, String rstOffStr) {
                }

                @Override
                public void onGotFail(int code, String msg) {
                }

            });
        }

    }

    @Override
    public void callPayFail(int code, String msg) {
        Utils.debug(TAG, "\u652f\u951f\u65a4\u62f7\u5931\u951f\u6770\uff4f\u62f7code= " + code + ",msg=" + msg);
        if (this.payListener != null) {
            this.payListener.onFailture(code, msg);
        }

    }

    @Override
    public void callPaySuccess() {
        Bundle data = new Bundle();
        data.putInt("Key", 2001);
        // Sends the same bundle as the order step, carrying the order number saved by SdkPay.
        data.putString("UserOrder", this.orderNumber);
        if (this.payListener != null) {
            this.payListener.onSuccess(data);
        }
        this.callBackToQueryOrder();//支付完毕发起查询支付结果
    }

    @Override
    protected void doLogin() {

        // Login needs an Activity context; it is kept in loginActivity so showLoginDialog has a
        // window to attach to.
        if (this.context != null && this.context instanceof Activity) {
            this.loginActivity = (Activity) this.context;
            // Both the callback from onCreate and a game login listener are required; otherwise
            // the call returns without notifying anyone.
            if (this.ysdk_callback == null || this.loginListener == null) {
                return;
            }
            this.ysdk_callback.setLoginListener(this.loginListener);


            // switchAccount sets this flag after logging out, so the next login skips the saved
            // record and asks the player to choose a login again.
            if (isSwitchAccount) {//切换账号，需要重新登陆
                isSwitchAccount = false;
                showLoginDialog();
            } else {
                if (!this.isShowLogin) {
                    this.isShowLogin = true;
                    // getLoginRecord fills loginRet with the saved login state and returns its
                    // platform, which the handler later uses to pick QQ or WeChat for a retry.
                    this.platform = YSDKApi.getLoginRecord(this.ysdk_callback.loginRet);
                    String openId = this.ysdk_callback.loginRet.open_id;
                    String accessToken = this.ysdk_callback.loginRet.getAccessToken();
                    // The token is masked to "***" when present so it never reaches the log.
                    Utils.debug(TAG, "YSDK_OnLogin check userInfo --> uid=" + openId + ",token="
                            + (Utils.isEmpty(accessToken) ? "" : "***"));
                    if (Utils.isEmpty(openId) || Utils.isEmpty(accessToken)) {
                        showLoginDialog();
                    } else {
                        // 用已有登陆态换取用户信息
                        onGotUserInfoByToken(accessToken, openId);
                    }
                }
            }
        }
    }

    @Override
    protected void doSdkLogout() {
        // Clearing the guard lets the next doLogin check the login record again.
        this.isShowLogin = false;
    }

    @Override
    protected void doSdkPay() {
        // Only the exact value "callBuyGoods" selects the goods purchase; any other value, or a
        // null configInfo, falls through to recharge.
        if (this.configInfo != null && "callBuyGoods".equals(this.configInfo.getYsdkPayMethod())) {
            // 点券消耗购买
            callBuyGoods(this.orderNumber);
        } else {
            // 点券充值
            callRecharge(this.orderNumber);
        }
    }

    public SDKCallBackListener getCbListener() {
        return this.cbListener;
    }

    public Context getContext() {
        return this.context;
    }

    public ResultListener getLoginListener() {
        return this.loginListener;
    }

    public ResultListener getPayListener() {
        return this.payListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards result intents so YSDK can finish QQ or WeChat authorization started from this
        // Activity.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Context context) {
        Utils.debug(TAG, "ysdk onCreate");
        if (context != null && context instanceof Activity) {
            // The context and Activity are replaced on each call, while the YSDK callback and
            // handler are built only on the first.
            this.context = context;
            this.activity = (Activity) context;
            YSDKApi.onCreate(this.activity);
            // The launch intent is passed to YSDK in case the game was opened from a QQ or WeChat
            // link.
            YSDKApi.handleIntent(this.activity.getIntent());

            if (!this.isInit) {
                this.initYybSDK();
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (context instanceof Activity) {
            YSDKApi.onDestroy((Activity) context);
        }
        // The receiver is unregistered only when a broadcast manager was set on this object.
        if (this.lbm != null) {
            this.lbm.unregisterReceiver(this.mReceiver);
        }
    }

    @Override
    public void onIntent(Intent intent) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Lets YSDK handle intents delivered to an Activity that is already running.
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onPause(Context context) {
        if (context instanceof Activity) {
            YSDKApi.onPause((Activity) context);
        }
    }

    @Override
    public void onRestart(Context context) {
        if (context instanceof Activity) {
            YSDKApi.onRestart((Activity) context);
        }

    }

    @Override
    public void onResume(Context context) {
        if (context instanceof Activity) {
            YSDKApi.onResume((Activity) context);
        }
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {
        if (context instanceof Activity) {
            YSDKApi.onStop((Activity) context);
        }
    }

    /**
     * Broadcasts the text under the "Result" extra on an intent with no action, and does nothing
     * while lbm is null.
     */
    public void sendResult(String result) {
        if (this.lbm != null) {
            Intent intent = new Intent();
            intent.putExtra("Result", result);
            Utils.debug(TAG, "send: " + result);
            this.lbm.sendBroadcast(intent);
        }
    }

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
        // A null listener is ignored, so the previously set listener stays in place.
        if (listener != null) {
            this.cbListener = listener;
        }
    }

    public void showLoginDialog() {
        // Does nothing before doLogin has stored an Activity.
        if (this.loginActivity != null) {
            new ShowSelectLogin(this.loginActivity).show();
        }
    }

    @Override
    public void submitRoleData(Context context, UserInfo userInfo) {
    }

    @Override
    public void switchAccount(Context context, UserInfo userInfo, ResultListener l) {
        Utils.debug(TAG, "switchAccount");
        this.isSwitchAccount = true;
        // Logs out of YSDK and tells the game through code 2006; the new login itself waits for
        // the next doLogin call.
        YSDKApi.logout();
        if (this.cbListener != null) {
            this.cbListener.onCallBack(2006, "用户切换账号");
        }
    }
}

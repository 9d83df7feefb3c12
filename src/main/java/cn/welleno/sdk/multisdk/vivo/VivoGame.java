/*
 * Connects the game's common SDK layer to the vivo union SDK for initialization, login, payment,
 * order checks, role reporting and exit. The constructor reads appId, cpId and appKey from the
 * config and starts the vivo SDK only when appId is present, also registering a handler that
 * rechecks orders vivo reports as unfinished. onCreate supplies the Activity that login and
 * account callbacks need, so it should run before doLogin; the openId received on login is later
 * sent as the payer's ext uid. pay stores its inputs and runs doSdkPay on the UI thread, which
 * gets a server order, signs it with appKey and calls vivo's payV2. Unclear pay results go through
 * vivo_queryOrderResult, and every outcome ends in the inherited callPaySuccess or callPayFail.
 */
package cn.welleno.sdk.multisdk.vivo;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.common.task.GotPayOrderTask;
import cn.welleno.sdk.gosdk.task.PayInfoListenerVivo;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

public class VivoGame extends CommonGame implements MultiSDKCallBackInterface, MultiSDKMoreLifeManageInterface,
        MultiSDKRoleInfoInterface {

    /**
     * Becomes true once the constructor has started the vivo SDK; doLogin only registers account
     * callbacks when it is true.
     */
    private boolean initSdk = false;
    /**
     * Null until vivo reports a login; payments started before that send a null ext uid.
     */
    private String mOpenId;
    private VivoPayInfo mVivoPayInfo;
    public static final String TAG = VivoGame.class.getSimpleName();
    private String appId;
    private String cpId;
    /**
     * Makes sure the account callback is registered with vivo at most once per instance, no matter
     * how often doLogin runs.
     */
    private boolean hasRegister;
    private String appKey;
    /**
     * Used both as the notify URL in the pay request and as a signed field in getSignature, so the
     * two always carry the same value.
     */
    public static final String NOTIFY_URL = "http://pay.example/icallback.php/icallback/ICallback18";
    private Map<String, String> para = new HashMap<String, String>();

    public VivoGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
        // With a null config, appId stays null and the SDK start below is skipped.
        if (this.configInfo != null) {
            cpId = this.configInfo.getCpId();
            appId = this.configInfo.getAppid();
            appKey = this.configInfo.getAppkey();
            Utils.debug(TAG, "new VivoGame!appid=" + appId + ",cpid=" + cpId);
        }

        // An empty appId would make vivo initialization meaningless, so the SDK is only started
        // when one is configured.
        if (!initSdk && !Utils.isEmpty(appId)) {
            Utils.debug(TAG, "Vivo sdk init!");
            VivoUnionSDK.initSdk(context, appId, ConfigInfo.isDebug());
            // vivo calls this for orders left unfinished, for example after the app was killed
            // during payment; each one is queried again so the game still learns its result.
            VivoUnionSDK.registerOrderResultEventHandler(new OrderResultEventHandler() {
                @Override
                public void process(OrderResultInfo orderResultInfo) {

                    Utils.debug(TAG, "process: " + orderResultInfo.toString());
                    Utils.debug(TAG, "未完成订单： + orderResultInfo.getTransNo()");
                    vivo_queryOrderResult(orderResultInfo);
                }
            });
            initSdk = true;
        }
    }

    @Override
    protected void doSdkLogout() {

    }

    /**
     * Needs the Activity set by onCreate; with no Activity, nothing is registered.
     */
    private void registerAccountCallback() {
        if (activity != null) {
            VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String vivoUsername, String openId, String authToken) {
                    // The openId is kept before the token check so later payments can use it as
                    // the ext uid.
                    mOpenId = openId;
                    onGotUserInfoByToken(authToken, openId);
                    Utils.debug(TAG, "onVivoAccountLogin----->login success");
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    Utils.debug(TAG, "onVivoAccountLoginCancel----->login cancel");
                    // A cancelled login is reported to the game with code 1001.
                    onLoginFail(1001, "用户取消登录");
                }

                @Override
                public void onVivoAccountLogout(int code) {

                    // An account logout from vivo's side is passed on as code 2006, only if a
                    // callback listener has been set.
                    if (cbListener != null) {
                        cbListener.onCallBack(2006, "用户切换账号");
                    }

                    Utils.debug(TAG, "onVivoAccountLogout----->login logout");
                }
            });
        }
    }

    @Override
    public void doLogin() {
        // Locking on this instance keeps two concurrent calls from both registering the account
        // callback.
        synchronized (this) {
            if (initSdk) {
                if (!hasRegister) {
                    Utils.debug(TAG, "vivogame " + " registerAccountCallback");
                    registerAccountCallback();
                    hasRegister = true;
                }
            }
            // Login is requested even when the SDK was not started, in which case no account
            // callback is registered.
            VivoUnionSDK.login(activity);
        }
    }

    @Override
    public void doSdkPay() {
        synchronized (this) {
            // Without stored pay info there is nothing to charge, so the call does nothing.
            if (payInfo != null) {

                PayInfoListenerVivo payInfoListenerVivo;
                // 元转分 * 100

                int amount = (int) Math.round(payInfo.getAmount() * 100.0);
                // Yuan are turned into fen and rounded: 6.0 becomes 600, and 0.1
                // (10.000000000000002 after multiplying) becomes 10.
                String productnum = String.valueOf(amount);// 分

                String productName = payInfo.getProductName();
                String productDesc = payInfo.getProductMsg();

                // A fresh order task is made for each payment and kept in payTask.
                payTask = GotPayOrderTask.newInstance();
                payInfoListenerVivo = new PayInfoListenerVivo() {
                    @Override
                    public void onGotOrderInfo(String order_number, String extern, String amount_str, String transNo,
                            String signature) {
                        Utils.debug(TAG, "doRequestVivo:order_number=" + order_number + ",transNo=" + transNo
                                + ",mOpenId=" + mOpenId + ",signature=" + signature);
                        // The signature covers the order number and amount from the server and
                        // uses transNo as extInfo, matching the values set on the builder below;
                        // vivo checks that signed and sent fields agree.
                        String m_signature = getSignature(order_number, amount_str, transNo);
                        Utils.debug(TAG, "doRequestVivo:m_signature=" + m_signature);
                        mVivoPayInfo = new VivoPayInfo.Builder().setAppId(appId).setCpOrderNo(order_number).setExtInfo(transNo).setNotifyUrl(NOTIFY_URL)
                                .setOrderAmount(amount_str).setProductDesc(payInfo.getProductMsg())
                                .setProductName(payInfo.getProductName())
                                .setBalance(String.valueOf(payInfo.getUserInfo().getBalance())).setVipLevel(String.valueOf(payInfo.getUserInfo().getVipLevel())).setRoleLevel(String.valueOf(payInfo.getUserInfo().getGame_grade()))
                                .setParty(payInfo.getUserInfo().getPartyName()).setRoleId(String.valueOf(payInfo.getRoleId())).setRoleName(payInfo.getRoleName()).setServerName(payInfo.getUserInfo().getZoneName())
                                .setVivoSignature(m_signature).setExtUid(mOpenId).setTransNo(transNo).build();
                        Utils.debug(TAG, "doRequestVivo:mVivoPayInfo=" + mVivoPayInfo.toString());

                        // context must be an Activity, as pay already requires.
                        VivoUnionSDK.payV2((Activity) context, mVivoPayInfo, new VivoPayCallback() {
                            @Override
                            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                                Utils.debug(TAG, "onVivoPayResult: + orderResultInfo.getTransNo()");
                                // 0 means paid, -1 cancelled, -100 a network timeout whose outcome
                                // is unknown and so is queried; any other code is a failure.
                                switch (code) {
                                    case 0:
                                        // 支付成功
                                        callPaySuccess();
                                        // Tells vivo the order was delivered, so it is not
                                        // reported again as unfinished.
                                        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                                        break;
                                    case -1:
                                        // 支付取消
                                        callPayFail(2004, "用户未完成支付操作");
                                        break;
                                    case -100:
                                        // 网络超时，查询订单结果
                                        vivo_queryOrderResult(orderResultInfo);
                                        break;
                                    default:
                                        // 支付失败
                                        callPayFail(2004, "支付失败");
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onGotFail(int code, String msg) {
                        Utils.debug(TAG, "VivoUnionSDK:msg=" + msg + ",code=" + code);
                        callPayFail(code, msg);
                    }
                };
                payTask.doRequestVivo(context, configInfo, payInfo, productnum, productName, productDesc,
                        payInfoListenerVivo);
            }

        }
    }

    /**
     * Reads the stored payInfo, so it is only valid during a payment; each key mirrors a field set
     * on VivoPayInfo in doSdkPay, and the map is signed with appKey by VivoSignUtils.
     */
    public String getSignature(String cpOrderNumber, String orderAmount, String extInfo) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("appId", appId);
        paramsMap.put("cpOrderNumber", cpOrderNumber);
        paramsMap.put("extInfo", extInfo);       
        paramsMap.put("notifyUrl", NOTIFY_URL);
        paramsMap.put("orderAmount", orderAmount);
        paramsMap.put("productDesc", payInfo.getProductMsg());
        paramsMap.put("productName", payInfo.getProductName());
        paramsMap.put("balance", String.valueOf(payInfo.getUserInfo().getBalance()));		
		paramsMap.put("vip", String.valueOf(payInfo.getUserInfo().getVipLevel()));
		paramsMap.put("level", String.valueOf(payInfo.getUserInfo().getGame_grade()));
		paramsMap.put("party", payInfo.getUserInfo().getPartyName());
		paramsMap.put("roleId", String.valueOf(payInfo.getRoleId()));
		paramsMap.put("roleName", payInfo.getRoleName());
		paramsMap.put("serverName", payInfo.getUserInfo().getZoneName());

        return VivoSignUtils.getVivoSign(paramsMap, appKey);
    }

    @Override
    public void logout(Context context, UserInfo userInfo, SDKCallBackListener cbListener) {
        // Shows vivo's exit dialog; only confirming it tells the game, with code 2007, using the
        // listener passed to this call.
        VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                // 继续游戏：关闭SDK退出框，继续游戏无需任何处理
            }

            @Override
            public void onExitConfirm() {
                // 结束游戏：通知游戏用户已退出
                cbListener.onCallBack(2007, "用户退出账号");
            }
        });

    }

    @Override
    public void onCreate(Context context) {
        Utils.debug(TAG, "vivogame " + " onCreate");
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void pay(final Context context, PayInfo payInfo, ResultListener cbPayListener) {

        this.context = context;
        this.payInfo = payInfo;
        this.payListener = cbPayListener;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where vivo's pay screen is opened; a non-Activity context
                // fails the cast above.
                doSdkPay();
            }

        });

    }

    @Override
    public void setCallBackListener(SDKCallBackListener cbListener) {
        // Listener for account events such as a switched account.
        this.cbListener = cbListener;

    }

    @Override
    public void submitRoleInfo(Context context, RoleInfo roleInfo, int eventType) {
        Utils.debug("submitRoleInfo", roleInfo.toString());
        // The role is kept in the inherited field and then reported to vivo with its numbers
        // turned into strings.
        this.roleInfo = roleInfo;
        // 上报角色信息
        String zoneid = String.valueOf(roleInfo.getZoneId());
        String zonename = roleInfo.getZoneName();
        VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(String.valueOf(roleInfo.getRoleId()),
                String.valueOf(roleInfo.getRolelevel()), roleInfo.getRoleName(), zoneid, zonename);
        /*
         * 调用上报接口提交信息
         */
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);

    }

    /**
     * Asks vivo for the final state of an order whose result is unknown, used for timeouts and for
     * unfinished orders reported at start-up.
     */
    public void vivo_queryOrderResult(OrderResultInfo orderResultInfo) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", appId);
        paramsMap.put("cpId", cpId);
        paramsMap.put("cpOrderNumber", orderResultInfo.getCpOrderNumber());
        paramsMap.put("orderNumber", orderResultInfo.getTransNo());
        paramsMap.put("orderAmount", orderResultInfo.getProductPrice());
        // The version goes only into the signed map, while the signature itself is passed to the
        // builder below.
        paramsMap.put("version", "1.0.0");
        String signature = VivoSignUtils.getVivoSign(paramsMap, appKey);
        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
        builder.appId(appId).cpId(cpId)
                .cpOrderNumber(orderResultInfo.getCpOrderNumber())
                .orderNumber(orderResultInfo.getTransNo())
                .orderAmount(orderResultInfo.getProductPrice());
        VivoUnionSDK.queryOrderResult(builder.build(), new QueryOrderCallback() {
            @Override
            public void onResult(int errorCode, OrderResultInfo orderResultInfo) {
                // Only code 0 counts as paid; every other code is reported as failure 2004.
                switch (errorCode) {
                    case 0:
                        // 支付成功
                        callPaySuccess();
                        // Confirms delivery to vivo after a successful query, as in the direct pay
                        // path.
                        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                        break;
                    default:
                        callPayFail(2004, "支付失败");
                        break;
                }
            }
        });

    }
}

/*
 * Adapts the CommonGame base to the YYReleaseSDK channel SDK. Lifecycle and activity events and
 * role data are forwarded to the channel, while login, payment and logout are supplied through the
 * doLogin, doSdkPay and doSdkLogout hooks. onCreate stores the Activity and starts init, the
 * shared ICallback sets sdk_init_ok on success, and doLogin does nothing until that flag is true.
 * Role submissions fill one reused GameInfo, whose zone and role ids also feed the payment
 * signature. Payment builds a GamePayInfo in cents and signs six order fields plus the app key as
 * a key-sorted MD5 string. Channel results come back through the callback and are handed to
 * onGotUserInfoByToken, callPaySuccess, callPayFail or the logout listener.
 */
package cn.welleno.sdk.multisdk.yxf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOtherInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class YXFanGame  extends CommonGame  implements  MultiSDKMoreLifeManageInterface, MultiSDKRoleInfoInterface, MultiSDKLifeMangeInterface, MultiSDKOnIntentInterface, MultiSDKOtherInterface, MultiSDKCallBackInterface, MultiSDKDataInterface
{

    private static final String TAG = YXFanGame.class.getSimpleName();
    // 游戏信息
    private GameInfo gameInfo = new GameInfo();
    /**
     * This pay info is reused across payments; each doSdkPay overwrites every field it sets before
     * calling doPay.
     */
    private GamePayInfo gamePayInfo = new GamePayInfo();

    // 角色信息
    private String zone_id;
    /**
     * zone_id and role_id are written by both submitRoleInfo and submitRoleData and stay null
     * until one of them runs. doSdkPay signs with whichever values are current.
     */
    private String role_id;

    // 初始化SDK成功
    private boolean sdk_init_ok;


    /**
     * Only delegates to the base class; no channel SDK call happens until onCreate.
     */
    public YXFanGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
    }


    private void initSdk() {
        // Init is skipped once the callback has confirmed success. It uses the activity field,
        // which onCreate sets before calling this.
        if (!this.sdk_init_ok) {
            // SDK初始化
            YYReleaseSDK.getInstance().sdkInit(activity, callback);
        }
    }





    /**
     * Hashes the string's bytes in the platform default charset. The 16 digest bytes become 32
     * lowercase hex characters.
     */
    private static String md5(String plainText) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        StringBuilder buf = new StringBuilder();
        md.reset();
        md.update(plainText.getBytes());
        byte[] input = md.digest();
        buf.setLength(0); // 清除掉原有数据
        for (byte b : input) {
            // Masking undoes sign extension: byte -1 would print as ffffffff, but b & 255 gives
            // 255, which prints as ff.
            int value = b & 255;
            // Values below 16 give only one hex digit, so a leading '0' keeps two characters per
            // byte; 10 becomes "0a".
            if (value < 16) {
                buf.append('0');
            }
            buf.append(Integer.toHexString(value));
        }
        return buf.toString();
    }

    /**
     * Puts the six order fields under fixed key names. The order of the puts does not matter
     * because signByMD5 sorts by key.
     */
    public static String sign(String appId, String uid, String cpOrderId, String roleId, String zoneId, String amount, String appKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appId", appId);
        params.put("uid", uid);
        params.put("cpOrderId", cpOrderId);
        params.put("roleId", roleId);
        params.put("zoneId", zoneId);
        params.put("amount", amount);
        return signByMD5(params, appKey);
    }

    // 按键名排序拼接 key=value&...，去掉末尾的&后接上密钥做MD5
    public static String signByMD5(Map<String, Object> params, String secret) {
        // Null or empty params throw a RuntimeException. This also protects the trailing '&' trim
        // below, which would fail on an empty buffer.
        if ((params == null) || (params.isEmpty())) {
            throw new RuntimeException("params can't be empty");
        }
        // The comparator is plain String.compareTo, so the order is case-sensitive. For sign's
        // keys it gives amount, appId, cpOrderId, roleId, uid, zoneId.
        Map<String, Object> sortedParams = new TreeMap<String, Object>(new Comparator<String>() {

            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sortedParams.putAll(params);
        StringBuilder signBuffer = new StringBuilder();
        Set<Map.Entry<String, Object>> entrySet = sortedParams.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            // Values are appended in their toString form with no encoding, and a null value
            // appears as the text null.
            signBuffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        Utils.debug(TAG,"**********" + signBuffer.substring(0, signBuffer.length() - 1).concat(secret));
        // The final '&' is dropped and the secret is appended with no separator before hashing;
        // params {a=1, b=2} with secret K hash "a=1&b=2K".
        return md5(signBuffer.substring(0, signBuffer.length() - 1).concat(secret));
    }

    //---------------------MultiSDKMoreLifeManageInterface Start---------------------------------
    @Override
    public void attachBaseContext(Context context) {
        Utils.debug(TAG, "attachBaseContext");
        // The cast requires the context to be an Activity.
        YYReleaseSDK.getInstance().attachBaseContext((Activity) context);
    }
    //---------------------MultiSDKMoreLifeManageInterface End---------------------------------

    //---------------------MultiSDKRoleInfoInterface Start---------------------------------
    @Override
    public void submitRoleInfo(Context context, RoleInfo roleInfo,
                               int type) {
        // Calls with a null context or null role info are ignored and leave gameInfo unchanged.
        if (null == context || null == roleInfo) {
            return;
        }

        role_id = String.valueOf(roleInfo.getRoleId());
        zone_id = String.valueOf(roleInfo.getZoneId());
        gameInfo.setZoneId(zone_id);// 区服id
        gameInfo.setZoneName(roleInfo.getZoneName());// 区服名字
        gameInfo.setRoleId(role_id);// 角色id
        gameInfo.setRoleName(roleInfo.getRoleName());// 角色名字
        gameInfo.setRoleLevel(String.valueOf(roleInfo.getRolelevel()));// 角色等级
        // The server id is fixed at "1" for every submission, and the actual zone goes into
        // zoneId.
        gameInfo.setServerId("1");// 服务器id
        gameInfo.setVipLevel(String.valueOf(roleInfo.getVip()));// vip等级

        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;

            // type picks the channel call: login reports via setGameInfo, role creation via
            // createRole, level-up via levelUpdate without a callback, logout via onSdkLogOut.
            // Other types only update gameInfo.
            switch (type) {
                case GoGameSDK.SUBMIT_TYPE_LOGIN:
                    YYReleaseSDK.getInstance().setGameInfo(activity, gameInfo, true, callback);
                    break;
                case GoGameSDK.SUBMIT_TYPE_CREATE_ROLE:
                    YYReleaseSDK.getInstance().createRole(activity, gameInfo, callback);
                    break;
                case GoGameSDK.SUBMIT_TYPE_LEVEL_UP:
                    YYReleaseSDK.getInstance().levelUpdate(activity, gameInfo);
                    break;
                case GoGameSDK.SUBMIT_TYPE_LOGOUT:
                    YYReleaseSDK.getInstance().onSdkLogOut(activity, gameInfo, callback);
                    break;
                default:
                    break;
            }

        }
    }
    //===========================MultiSDKRoleInfoInterface End ===============================


    //---------------------MultiSDKOnIntentInterface Start---------------------------------
    @Override
    public void onIntent(Intent intent) {
        //Do nothing
    }
    //===========================MultiSDKOnIntentInterface End ===============================

    //---------------------MultiSDKOtherInterface Start---------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are never consumed here, so the host keeps handling them.
        return false;
    }

    @Override
    public void onBackPressed() {
        Utils.debug(TAG, "onBackPressed");
        // These activity-event forwards use the activity field stored by onCreate or logout, not a
        // parameter.
        YYReleaseSDK.getInstance().onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Utils.debug(TAG, "onConfigurationChanged");
        YYReleaseSDK.getInstance().onConfigurationChanged(newConfig, activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        YYReleaseSDK.getInstance().onNewIntent(intent, activity);
    }
    //===========================MultiSDKOtherInterface End ===============================


    //---------------------MultiSDKLifeMangeInterface Start---------------------------------


    @Override
    public void onStart(Context context) {

        // Every lifecycle forward needs an Activity; other contexts are ignored.
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onSdkStart((Activity) context);
        }
    }

    @Override
    public void onResume(Context context) {
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onSdkResume((Activity) context);
        }
    }

    @Override
    public void onPause(Context context) {
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onSdkPause((Activity) context);
        }
    }

    @Override
    public void onStop(Context context) {
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onSdkStop((Activity) context);
        }

    }

    @Override
    public void onDestroy(Context context) {
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onSdkDestory((Activity) context);
        }
    }

    @Override
    public void onRestart(Context context) {
        if (null != context && context instanceof Activity) {
            YYReleaseSDK.getInstance().onRestart((Activity) context);
        }
    }

    @Override
    public void onCreate(Context context) {
        if (null != context && context instanceof Activity) {
            // context and activity are captured here. onCreate must run before login, pay,
            // submitRoleData or the activity-event forwards, which all read the activity field.
            this.context = context;
            activity = (Activity) context;
            YYReleaseSDK.getInstance().onCreate((Activity) context);
            // Init starts right after the SDK's own onCreate.
            initSdk();
        }
    }

    //===========================MultiSDKLifeMangeInterface End ===============================


    @Override
    protected void doSdkPay() {
        // The amount is converted to cents with rounding. 12.34 * 100 can come out just under 1234
        // in double arithmetic, and Math.round still gives 1234.
        String payMoney = String.valueOf((int) Math.round(payInfo.getAmount().doubleValue() * 100));
        gamePayInfo.setMoney(payMoney);// 金额, 单位分
        // The GO order number is used both as the CP order id and as the pass-through ext info.
        gamePayInfo.setCpOrderId(orderNumber);// 订单号
        gamePayInfo.setNotifyUrl("http://notify.example/icallback.php/icallback/ICallback39");// 支付回调地址
        gamePayInfo.setExtInfo(orderNumber);// 透传信息, GO订单号
        gamePayInfo.setProductId(payInfo.getProductId());// 设置商品id
        gamePayInfo.setProductName(payInfo.getProductName());// 设置商品描述
        gamePayInfo.setProductCount(payInfo.getCount());// 设置购买数量

        String appId = configInfo.getAppid();
        String appKey = configInfo.getAppkey();
        // uid is myuserInfo's user id. amount is the same cents string set on gamePayInfo, so the
        // signature covers the money actually sent.
        String uid = myuserInfo.getUserId();
        String cpOrderId = orderNumber;
        String roleId = role_id;
        String zoneId = zone_id;
        String amount = payMoney;
        String sign = sign(appId, uid, cpOrderId, roleId, zoneId, amount, appKey);

        gamePayInfo.setSign(sign);
        // The result arrives through callback, as paySuccess or as onError mode 3.
        YYReleaseSDK.getInstance().doPay(activity, gameInfo, gamePayInfo, callback);

    }


    @Override
    protected void doLogin() {
        // Login is skipped silently while there is no activity or init is unconfirmed; the caller
        // gets no report.
        if (null != this.activity && this.sdk_init_ok) {
            YYReleaseSDK.getInstance().sdkLogin(this.activity, this.callback);
        }
    }

    @Override
    protected void doSdkLogout() {
        // Logout uses onSdkExit, and the GO listener is notified from exitSuccess.
        YYReleaseSDK.getInstance().onSdkExit(activity, gameInfo, callback);
    }

    @Override
    public void logout(Context context, UserInfo info, SDKCallBackListener logoutListener) {
        // Calls without an Activity or without a listener are dropped with no callback.
        if (null != context && context instanceof Activity && null != logoutListener) {
            this.context = context;
            activity = (Activity) context;
            this.logoutListener = logoutListener;
            doSdkLogout();
        }
    }

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
        this.cbListener = listener;
    }

    @Override
    public void submitRoleData(Context context, UserInfo info) {
        if (null == context || null == info) {
            return;
        }

        // Here the role id is taken from UserInfo's user id. Submission always uses setGameInfo as
        // a login report, then also goes to GO through submitRoleDataToGo.
        role_id = String.valueOf(info.getUserId());
        zone_id = String.valueOf(info.getZoneId());
        gameInfo.setZoneId(zone_id);// 区服id
        gameInfo.setZoneName(info.getZoneName());// 区服名字
        gameInfo.setRoleId(role_id);// 角色id
        gameInfo.setRoleName(info.getNickName());// 角色名字
        gameInfo.setRoleLevel(String.valueOf(info.getGame_grade()));// 角色等级
        gameInfo.setServerId("1");// 服务器id
        gameInfo.setVipLevel(String.valueOf(info.getVipLevel()));// vip等级
        YYReleaseSDK.getInstance().setGameInfo(activity, gameInfo, true, callback);
        submitRoleDataToGo(context, info);
    }


    /**
     * One callback instance is shared by the init, login, role, pay and logout calls, so each
     * method below handles the results of any of them.
     */
    private ICallback callback = new ICallback() {
        @Override
        public void createRoleSuccess() {
            Utils.debug(TAG, "createRoleSuccess");
        }

        @Override
        public void exitSuccess() {
            Utils.debug(TAG, "exitSuccess");
            if (null != logoutListener) {
                logoutListener.onCallBack(2007, "用户退出账号");
            }
        }

        @Override
        public void initSuccess() {
            Utils.debug(TAG, "initSuccess");
            // This is the only place sdk_init_ok becomes true; initSdk and doLogin both check it.
            sdk_init_ok = true;
        }

        @Override
        public void loginSuccess(UserInfoModel userInfoModel) {
            Utils.debug(TAG, "loginSuccess");
            // A null model ends the login with nothing passed on to GO.
            if (userInfoModel != null) {
                Utils.debug(TAG, "userInfoModel.sessionId=" + userInfoModel.sessionId);
                Utils.debug(TAG, "userInfoModel.pid=" + userInfoModel.pid);
                Utils.debug(TAG, "userInfoModel.appId" + userInfoModel.appId);
                Utils.debug(TAG, "userInfoModel.id" + userInfoModel.id);

                // The channel sessionId becomes the token and the channel id becomes the uin sent
                // to the GO server.
                String token = userInfoModel.sessionId;
                String yxf_id = userInfoModel.id;
                onGotUserInfoByToken(token, yxf_id);
            }

        }

        @Override
        public void logoutSuccess() {
            Utils.debug(TAG, "+++++++++++ logoutSuccess +++++++++++");
        }

        @Override
        public void onError(int mode, String message) {
            Utils.debug(TAG, "onError >>>>>>>  " + mode + "   " + message);

            // Mode 1 is an init error and is retried at most once, as guarded by isTryAgain. Mode
            // 2 only shows the message. Mode 3 reports a pay failure as 2004, and other modes are
            // only logged.
            switch (mode) {
                case 1:
                    // 初始化错误，重新初始化一次
                    if (!isTryAgain) {
                        // initSdk runs before the flag is set, and it returns without a new init
                        // if success was already confirmed.
                        initSdk();
                        isTryAgain = true;
                    }
                    break;
                case 2:
                    // 只提示用户
                    Utils.debug(TAG, "**************** ");
                    Utils.showMsg(context, message);
                    break;
                case 3:
                    // 支付错误
                    callPayFail(2004, message);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void paySuccess(String respond) {
            Utils.debug(TAG, "paySuccess");
            // The response string is not inspected; any paySuccess is reported as success.
            callPaySuccess();
        }

        @Override
        public void setGameInfoSuccess(String loginTime) {
            // The login time is only logged here.
            Utils.debug(TAG, "setGameInfoSuccess-->loginTime=" + loginTime);
        }
    };


}

/*
 * Connects a game to the NoxSDKPlatform SDK, exposing the SDK's login, payment, exit, account
 * switching and role reporting through the CommonGame hooks. onCreate starts SDK initialisation.
 * Only a successful init callback sets sdk_init_OK, and login, payment and the pause, resume and
 * destroy hooks all check that flag first. When login or payment finds the SDK not ready,
 * initTryAgain records which of the two was asked for and starts one more init. The init success
 * callback then replays that action. The SDK listeners share the logout_OK flag, and switchAccount
 * reads it to decide whether to tell the game that the account changed.
 */
package cn.welleno.sdk.multisdk.yeshen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.Balance;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKLifeMangeInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKSwitchAccountInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnCreateRoleListener;
import com.bignox.sdk.export.listener.OnEntryListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

/**
 * Each interface method is answered through asynchronous NoxSDKPlatform listeners. Results reach
 * the game only through the inherited callback members used below (onLoginFail,
 * onGotUserInfoByToken, callPayFail, callPaySuccess, cbListener), and many statuses only produce a
 * log line and a Toast.
 */
public class YeshenGame extends CommonGame implements
        MultiSDKMoreLifeManageInterface, MultiSDKLifeMangeInterface,
        MultiSDKDataInterface, MultiSDKSwitchAccountInterface,
        MultiSDKCallBackInterface, MultiSDKRoleInfoInterface {

    /**
     * Marks which operation initTryAgain should resume once a retry init succeeds; stored in
     * ACTION_TYPE.
     */
    private static final int ACTION_TYPE_LOGIN = 1;
    private static final int ACTION_TYPE_PAY = 2;
    /**
     * Becomes true only in the init callback's success branch (status 1005) and false in each init
     * error branch. While it is false, doLogin and doSdkPay start a retry init instead of calling
     * the SDK, and the lifecycle hooks skip their SDK calls.
     */
    private boolean sdk_init_OK = false;
    /**
     * Written by both logout listeners in cancelAccount: true on status 0, false on the listed
     * errors. doSdkLogout clears it when an exit is cancelled, and switchAccount reads and clears
     * it after a successful switch.
     */
    private boolean logout_OK = false;
    /**
     * Holds ACTION_TYPE_LOGIN or ACTION_TYPE_PAY from the latest initTryAgain that actually
     * started an init. The init success branch reads it to pick the action to replay.
     */
    private int ACTION_TYPE;
    /**
     * Read once in the constructor. initYSSDK does nothing if either value is empty.
     */
    private String appId, appKey;
    /**
     * Set only by submitRoleData. When it is present, createKSUserRoleEntity copies its user id
     * into every role entity.
     */
    private UserInfo userInfo;
    /**
     * The RoleInfo passed to the latest submitRoleInfo call.
     */
    private RoleInfo roleInfo;

    /**
     * The SDK is not initialised here. appId and appKey come from the inherited configInfo after
     * the super call, and initialisation waits for onCreate.
     */
    public YeshenGame(Context mContext, ConfigInfo mConfigInfo) {
        super(mContext, mConfigInfo);
        appId = configInfo.getAppid();
        appKey = configInfo.getAppkey();
        Utils.showLog(Utils.DEBUG, "CommonGame", "Yeshen_sdk init");
    }

    /**
     * 订单信息
     */
    private KSConsumeEntity buildOrderInfo() {
        // With no pay info or an empty order number this returns null, and doSdkPay then quietly
        // does nothing, with no pay-failure callback.
        if (payInfo == null || Utils.isEmpty(orderNumber)) {
            return null;
        }
        KSConsumeEntity consumeEntity = new KSConsumeEntity();
        consumeEntity.setGoodsTitle(payInfo.getProductName()); // 道具名称
        consumeEntity.setGoodsOrderId(orderNumber); // 游戏合作商订单号
        consumeEntity.setPrivateInfo(""); // 用户自定义信息
        // The amount is converted to the smallest currency unit by multiplying by 100 and rounding
        // to long. For example, 6.5 gives 650.
        consumeEntity.setOrderCoin(Math.round(payInfo.getAmount() * 100)); // 订单金额【以分为单位）
        consumeEntity.setNotifyUrl(""); // 支付回调地址
        return consumeEntity;
    }

    /**
     * 注销
     *
     * @param actionType 注销类型：
     *                   1 调用注销接口；
     *                   2 注册悬浮框注销监听。
     */
    private void cancelAccount(int actionType) {

        // Action 1 asks the SDK to log out now. Action 2 only registers a listener for logouts
        // started elsewhere, such as from the SDK's floating window. Any other value does nothing.
        if (actionType == 1) {
            NoxSDKPlatform.getInstance().noxLogout(
                    new OnLogoutListener() {

                        @Override
                        public void finish(NoxEvent<KSUserEntity> result) {

                            // Only status 0 sets logout_OK to true. Each listed error sets it to
                            // false and shows a Toast. An unlisted status leaves the flag as it
                            // was.
                            switch (result.getStatus()) {
                                case 1003:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~", "Status: " + "SDK未初始化 ");
                                    Toast.makeText(activity, "SDK未初始化 ",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 0:
                                    logout_OK = true;
                                    Log.i("cancelAccount~~~", "Status: " + "注销成功");
                                    Toast.makeText(activity, "注销成功 ",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1202:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~", "Status: " + "注销失败");
                                    Toast.makeText(activity, "注销失败",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1001:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~", "Status: " + "网络不可用");
                                    Toast.makeText(activity, "网络不可用",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1002:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~", "Status: " + "请求链接超时");
                                    Toast.makeText(activity, "请求链接超时",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

        } else if (actionType == 2) {
            // Registered after every successful init and again after every successful account
            // switch. The status handling matches the active logout above, only with a different
            // log tag.
            NoxSDKPlatform.getInstance().registerLogoutListener(
                    new OnLogoutListener() {

                        @Override
                        public void finish(NoxEvent<KSUserEntity> result) {

                            switch (result.getStatus()) {
                                case 1003:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~悬浮框", "Status: "
                                            + "SDK未初始化 ");
                                    Toast.makeText(activity, "SDK未初始化 ",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 0:
                                    logout_OK = true;
                                    Log.i("cancelAccount~~~悬浮框", "Status: "
                                            + "注销成功");
                                    Toast.makeText(activity, "注销成功 ",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1202:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~悬浮框", "Status: "
                                            + "注销失败");
                                    Toast.makeText(activity, "注销失败",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1001:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~悬浮框", "Status: "
                                            + "网络不可用");
                                    Toast.makeText(activity, "网络不可用",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                case 1002:
                                    logout_OK = false;
                                    Log.i("cancelAccount~~~悬浮框", "Status: "
                                            + "请求链接超时");
                                    Toast.makeText(activity, "请求链接超时",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * Converts the game's RoleInfo into the SDK's role entity, turning numeric fields into strings
     * with String.valueOf. A null RoleInfo gives null, and submitRoleInfo passes that null
     * straight to the SDK.
     */
    private KSUserRoleEntity createKSUserRoleEntity(RoleInfo roleInfo) {

        if (roleInfo == null) {
            return null;
        }

        KSUserRoleEntity entity = new KSUserRoleEntity();
        entity.setZoneId(String.valueOf(roleInfo.getZoneId())); // 游戏区ID
        entity.setZoneName(roleInfo.getZoneName()); // 游戏区名称
        entity.setRoleId(String.valueOf(roleInfo.getRoleId())); // 角色ID
        entity.setRoleName(roleInfo.getRoleName()); // 角色名称
        entity.setRoleGrade(String.valueOf(roleInfo.getRolelevel())); // 角色等级
        entity.setGender(roleInfo.getGender()); // 角色性别
        entity.setProfessionId(String.valueOf(roleInfo.getProfessionid())); // 角色职业
        entity.setProfessionName(roleInfo.getProfession()); // 角色职业名称
        // Fills the entity's profession-role fields from the RoleInfo party-role getters.
        entity.setProfessionRoleId(String.valueOf(roleInfo.getPartyroleid()));
        entity.setProfessionRoleName(roleInfo.getPartyrolename()); // 角色阶位
        entity.setVip(String.valueOf(roleInfo.getVip())); // VIP等级
        entity.setPartyId(String.valueOf(roleInfo.getPartyid())); // 帮派ID
        entity.setPartyName(roleInfo.getPartyname()); // 帮派名称
        // The creation time is the moment of conversion, not a value taken from RoleInfo, so each
        // submission sends a new timestamp.
        entity.setRoleCreateTime(System.currentTimeMillis()); // 角色创建时间(时间戳）
        entity.setPower(String.valueOf(roleInfo.getPower())); // 战力
        // getBalance() must not return null, because it is dereferenced without a check. Only the
        // first entry is sent. For example, a list of (coins, 120) followed by (gems, 5) sends
        // balance name coins and balance 120.
        if (roleInfo.getBalance().size() > 0) {
            entity.setBalanceName(((Balance) roleInfo.getBalance().get(0)).getBalancename());
            entity.setBalance(String.valueOf(((Balance) roleInfo.getBalance().get(0)).getBalancenum()));
        }
        // The user id is present only when submitRoleData ran earlier with a non-null UserInfo.
        if (userInfo != null) {
            entity.setUserId(userInfo.getUserId());
        }

        return entity;
    }

    /**
     * 重新初始化，成功后重试登录或支付
     *
     * @param actionType
     */
    private void initTryAgain(int actionType) {

        // isTryAgain allows only one retry. Nothing in this class clears it, so after the first
        // retry, a later not-initialised status is reported as a failure and no new init starts.
        if (!isTryAgain) {
            // The action must be stored before init starts, because the success callback reads
            // ACTION_TYPE to know what to replay.
            ACTION_TYPE = actionType;
            isTryAgain = true;
            initYSSDK(appId, appKey);
        }
    }

    /**
     * 初始化
     */
    private void initYSSDK(String appId, String appKey) {

        // If either credential is empty, sdk_init_OK stays false. Later login or pay calls then go
        // through initTryAgain, which ends back here and returns with no failure callback.
        if (Utils.isEmpty(appId) || Utils.isEmpty(appKey)) {
            return;
        }
        KSAppEntity ksAppEntity = new KSAppEntity();
        ksAppEntity.setAppId(appId);// 应用ID
        ksAppEntity.setAppKey(appKey);// 应用KEY

        // Initialisation uses the context stored by onCreate, and the Toasts in this callback use
        // that same context.
        NoxSDKPlatform.init(ksAppEntity, context,
                new OnInitListener() {

                    @Override
                    public void finish(
                            NoxEvent<KSAppEntity> noxEvent) {

                        // Status 1005 is the only success case. Every other listed status logs,
                        // shows a Toast and keeps sdk_init_OK false. Unlisted statuses leave the
                        // flag unchanged.
                        switch (noxEvent.getStatus()) {
                            case 1003:
                                sdk_init_OK = false;
                                Log.i("intYSSDK~~~", "Status: " + "SDK未初始化");
                                Toast.makeText(context, "SDK未初始化", Toast.LENGTH_LONG).show();
                                break;
                            case 1004:
                                sdk_init_OK = false;
                                Log.i("intYSSDK~~~", "Status: " + "SDK初始化进行中");
                                Toast.makeText(context, "SDK初始化进行中", Toast.LENGTH_LONG).show();
                                break;
                            case 1006:
                                sdk_init_OK = false;
                                Log.i("intYSSDK~~~", "Status: " + "SDK初始化失败");
                                Toast.makeText(context, "SDK初始化失败", Toast.LENGTH_LONG).show();
                                break;
                            case 1005:
                                sdk_init_OK = true;
                                // The floating-window logout listener is registered as soon as the
                                // SDK is ready, before any replayed action.
                                cancelAccount(2);
                                // The stored action is replayed whenever isTryAgain is already
                                // set. That includes a later init started from onCreate after a
                                // retry has happened.
                                if (isTryAgain) {
                                    switch (ACTION_TYPE) {
                                        case ACTION_TYPE_LOGIN:
                                            doLogin();
                                            break;
                                        case ACTION_TYPE_PAY:
                                            doSdkPay();
                                            break;
                                    }
                                }
                                break;
                            case 1001:
                                sdk_init_OK = false;
                                Log.i("intYSSDK~~~", "Status: " + "网络不可用");
                                Toast.makeText(context, "网络不可用", Toast.LENGTH_LONG).show();
                                break;
                            case 1002:
                                sdk_init_OK = false;
                                Log.i("intYSSDK~~~", "Status: " + "请求链接超时");
                                Toast.makeText(context, "请求链接超时", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Static factory that simply calls the constructor.
     */
    public static YeshenGame newInstance(Context context, ConfigInfo configInfo) {
        return new YeshenGame(context, configInfo);
    }

    /**
     * If the SDK is not ready, this starts a retry init instead of logging in, and the init
     * success callback calls doLogin again. The result arrives asynchronously in the listener
     * below.
     */
    @Override
    protected void doLogin() {

        if (sdk_init_OK) {
            NoxSDKPlatform.getInstance().noxLogin(
                    new OnLoginListener() {

                        @Override
                        public void finish(NoxEvent<KSUserEntity> result) {

                            switch (result.getStatus()) {
                                case 1111:
                                    Log.i("doLogin~~~", "Status: " + "登录账号中");
                                    Toast.makeText(activity, "登录账号中", Toast.LENGTH_LONG).show();
                                    break;
                                // The first not-initialised result starts a retry init. Once a
                                // retry has already happened, it reports failure to the game with
                                // code 1000.
                                case 1003:
                                    Log.i("doLogin~~~", "Status: " + "SDK未初始化");
                                    Toast.makeText(activity, "SDK未初始化", Toast.LENGTH_LONG).show();
                                    if (isTryAgain) {
                                        onLoginFail(1000, "SDK未初始化");
                                    } else {
                                        initTryAgain(ACTION_TYPE_LOGIN);
                                    }
                                    break;
                                case 1112:
                                    Log.i("doLogin~~~", "Status: " + "登录失败");
                                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                                    onLoginFail(1000, "登录失败");

                                    break;
                                // On success, the SDK's uid and access token are passed to
                                // onGotUserInfoByToken, and no Toast is shown.
                                case 0:
                                    Log.i("doLogin~~~", "Status: " + "登录成功");
                                    String uid = result.getObject().getUid();
                                    String loginToken = result.getObject().getAccessToken();
                                    onGotUserInfoByToken(loginToken, uid);

                                    break;
                                // Cancelling, network errors and timeouts log, show a Toast and
                                // fail the game's login.
                                case 1116:
                                    Log.i("doLogin~~~", "Status: " + "取消登录");
                                    Toast.makeText(activity, "取消登录", Toast.LENGTH_LONG).show();
                                    onLoginFail(1001, "取消登录");
                                    break;
                                case 1001:
                                    Log.i("doLogin~~~", "Status: " + "网络不可用");
                                    Toast.makeText(activity, "网络不可用", Toast.LENGTH_LONG).show();
                                    onLoginFail(1000, "网络不可用");
                                    break;
                                case 1002:
                                    Log.i("doLogin~~~", "Status: " + "请求链接超时");
                                    Toast.makeText(activity, "请求链接超时", Toast.LENGTH_LONG).show();
                                    onLoginFail(1000, "请求链接超时");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            initTryAgain(ACTION_TYPE_LOGIN);
        }
    }

    /**
     * Asks the SDK to exit. Only status 0 logs the account out and notifies the game. Every other
     * status only logs and shows a Toast, and a cancel also clears logout_OK.
     */
    @Override
    protected void doSdkLogout() {

        NoxSDKPlatform.getInstance().noxExit(new OnExitListener() {

            @Override
            public void finish(NoxEvent<KSAppEntity> result) {

                switch (result.getStatus()) {
                    case 4101:
                        logout_OK = false;
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "退出取消");
                        Toast.makeText(context, "退出取消", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "退出失败");
                        Toast.makeText(context, "退出失败", Toast.LENGTH_LONG).show();
                        break;
                    case 4102:
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "退出功能未实现");
                        Toast.makeText(context, "退出功能未实现", Toast.LENGTH_LONG).show();
                        break;
                    case 0:
                        // The logout request starts here, but its result comes later through
                        // cancelAccount's listener. The game is told at once with callback 2007,
                        // without waiting for that result.
                        cancelAccount(1);

                        // Skipped when no listener has been set through setCallBackListener.
                        if (cbListener != null) {

                            cbListener.onCallBack(2007, "用户退出账号");
                        }
                        break;
                    case 1001:
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "网络不可用");
                        Toast.makeText(context, "网络不可用", Toast.LENGTH_LONG).show();
                        break;
                    case 1002:
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "请求链接超时");
                        Toast.makeText(context, "请求链接超时", Toast.LENGTH_LONG).show();
                        break;
                    case 1003:
                        Log.i("doSdkLogout~~~exitGame", "Status: " + "SDK未初始化");
                        Toast.makeText(context, "SDK未初始化", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }

            }
        });


    }

    /**
     * Payment is attempted only when the stored context is an Activity, which is also stored in
     * activity for the Toasts. With any other context, or a null order, nothing happens.
     */
    @Override
    protected void doSdkPay() {

        if (context instanceof Activity) {
            activity = (Activity) context;
            KSConsumeEntity orderInfo = buildOrderInfo(); // 订单信息

            if (orderInfo != null) {
                // The SDK receives a role entity with empty id and name, not the role from
                // submitRoleInfo.
                KSUserRoleEntity roleInfo = new KSUserRoleEntity();
                roleInfo.setRoleId("");
                roleInfo.setRoleName("");

                if (sdk_init_OK) {
                    NoxSDKPlatform.getInstance().noxConsume(orderInfo, roleInfo,
                            new OnConsumeListener() {

                                @Override
                                public void finish(NoxEvent<KSConsumeEntity> event) {
                                    // Status 0 reports success. Statuses 1001, 1002, 1503 and 1509
                                    // report failure with the SDK's status and message. Statuses
                                    // 1510 and 1502 only show a Toast. Status 1003 starts one
                                    // retry init and, after that retry, reports failure.
                                    switch (event.getStatus()) {
                                        case 1003:
                                            Log.i("doSdkPay~~~", "Status: " + "SDK未初始化");

                                            Toast.makeText(activity, "SDK未初始化", Toast.LENGTH_LONG)
                                                    .show();
                                            if (isTryAgain) {
                                                callPayFail(event.getStatus(), event.getMessage());
                                            } else {
                                                initTryAgain(ACTION_TYPE_PAY);
                                            }
                                            break;
                                        case 1001:
                                            Log.i("doSdkPay~~~", "Status: " + "网络不可用");

                                            Toast.makeText(activity, "网络不可用", Toast.LENGTH_LONG)
                                                    .show();
                                            callPayFail(event.getStatus(), event.getMessage());

                                            break;
                                        case 1002:
                                            Log.i("doSdkPay~~~", "Status:  " + "请求链接超时");

                                            Toast.makeText(activity, "请求链接超时", Toast.LENGTH_LONG)
                                                    .show();
                                            callPayFail(event.getStatus(), event.getMessage());

                                            break;
                                        case 1510:
                                            Log.i("doSdkPay~~~", "Status: " + "支付金额不合法");

                                            Toast.makeText(activity, "支付金额不合法", Toast.LENGTH_LONG)
                                                    .show();

                                            break;
                                        case 1502:
                                            Log.i("doSdkPay~~~", "Status: " + "正在支付中");

                                            Toast.makeText(activity, "正在支付中", Toast.LENGTH_LONG)
                                                    .show();

                                            break;
                                        case 1503:
                                            callPayFail(event.getStatus(), event.getMessage());
                                            break;
                                        case 0:
                                            callPaySuccess();
                                            break;
                                        case 1509:
                                            callPayFail(event.getStatus(), event.getMessage());
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });

                } else {
                    // The SDK is not ready, so init is retried and the success callback calls
                    // doSdkPay again, which rebuilds the order from the current payInfo.
                    initTryAgain(ACTION_TYPE_PAY);
                }
            }

        }

    }

    /**
     * A null context is ignored, so the SDK stays uninitialised. Otherwise the context is stored
     * for later SDK calls and Toasts, and initialisation starts.
     */
    @Override
    public void onCreate(Context mContext) {

        if (mContext == null) {
            return;
        }
        context = mContext;
        initYSSDK(appId, appKey);

    }

    /**
     * Forwarded to the SDK only after a successful init. The same guard applies to pause and
     * resume.
     */
    @Override
    public void onDestroy(Context context) {

        if (sdk_init_OK) {
            NoxSDKPlatform.getInstance().noxDestroy();
        }
    }

    @Override
    public void onPause(Context context) {

        if (sdk_init_OK) {
            NoxSDKPlatform.getInstance().noxPause();
        }
    }

    /**
     * The SDK receives no restart, start or stop calls, so these three hooks are empty.
     */
    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onResume(Context context) {

        if (sdk_init_OK) {
            NoxSDKPlatform.getInstance().noxResume();
        }
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    /**
     * A null listener is ignored, and any previously set listener stays in place.
     */
    @Override
    public void setCallBackListener(SDKCallBackListener sdkCallBackListener) {

        if (sdkCallBackListener == null) {
            return;
        }
        cbListener = sdkCallBackListener;
    }

    /**
     * 上传用户数据
     */
    @Override
    public void submitRoleData(Context context, UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    /**
     * 游戏中提交角色信息
     *
     * @param context
     * @param roleInfo
     * @param actionType 数据节点：
     *                   1：登录成功（进入游戏）
     *                   2：创建角色
     *                   3：角色信息变化
     */
    @Override
    public void submitRoleInfo(Context context, RoleInfo roleInfo,
                               int actionType) {
        // The entity is built once, before the switch, and sent according to the action type. The
        // SDK listeners are empty, so the results are ignored. Action types other than 1 to 3
        // store the values and send nothing.
        this.context = context;
        this.roleInfo = roleInfo;
        KSUserRoleEntity entity = createKSUserRoleEntity(roleInfo);

        switch (actionType) {
            // 角色进入游戏,角色登录成功
            case GoGameSDK.SUBMIT_TYPE_LOGIN:
                NoxSDKPlatform.getInstance().noxEntryGame(entity, new OnEntryListener() {

                    @Override
                    public void finish(NoxEvent<KSUserRoleEntity> event) {

                    }
                });
                break;

            // 创建角色
            case GoGameSDK.SUBMIT_TYPE_CREATE_ROLE:

                NoxSDKPlatform.getInstance().noxCreateRole(entity,
                        new OnCreateRoleListener() {

                            @Override
                            public void finish(NoxEvent<KSUserRoleEntity> event) {

                            }
                        });
                break;
            // 角色信息变化
            case GoGameSDK.SUBMIT_TYPE_LEVEL_UP:
                // Role changes are sent through the SDK's log agent, not through a listener-based
                // call.
                NoxSDKPlatform.getInstance().getLogAgent().roleInfoChanged(
                        entity);
                break;
            default:
                break;
        }
    }

    @Override
    public void switchAccount(Context context, UserInfo userInfo,
                              ResultListener resultListener) {
        // The switch request sends a newly created, empty KSUserEntity.
        KSUserEntity ksUserEntity = new KSUserEntity();

        NoxSDKPlatform.getInstance().noxSwitchAccount(ksUserEntity,
                new OnLoginListener() {

                    @Override
                    public void finish(NoxEvent<KSUserEntity> result) {

                        switch (result.getStatus()) {
                            case 1003:
                                Log.i("switchAccount~~~", "Status: " + "SDK未初始化");
                                Toast.makeText(activity, "SDK未初始化", Toast.LENGTH_LONG).show();
                                break;
                            case 1111:
                                Log.i("switchAccount~~~", "Status: " + "正在切换账号中");
                                Toast.makeText(activity, "正在切换账号中", Toast.LENGTH_LONG).show();
                                break;
                            case 1112:
                                Log.i("switchAccount~~~", "Status: " + "切换账号失败");
                                Toast.makeText(activity, "切换账号失败", Toast.LENGTH_LONG).show();
                                break;
                            case 0:
                                Log.i("switchAccount~~~", "Status: " + "切换账号登录成功");
                                // A fresh logout listener is registered, and then logout_OK is
                                // read. At this point the flag holds whatever an earlier logout
                                // listener set. If it is true, the game gets callback 2006 and the
                                // flag is cleared, so one logout triggers at most one switch
                                // notification.
                                cancelAccount(2);

                                if (logout_OK) {
                                    if (cbListener != null)
                                        cbListener.onCallBack(2006, "用户切换账号");

                                    logout_OK = false;

                                }
                                break;
                            case 1116:
                                Log.i("switchAccount~~~", "Status: " + "取消切换账号");
                                Toast.makeText(activity, "取消切换账号", Toast.LENGTH_LONG).show();
                                break;
                            case 1001:
                                Log.i("switchAccount~~~", "Status: " + "网络不可用");
                                Toast.makeText(activity, "网络不可用", Toast.LENGTH_LONG).show();
                                break;
                            case 1002:
                                Log.i("switchAccount~~~", "Status: " + "请求链接超时");
                                Toast.makeText(activity, "请求链接超时", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}

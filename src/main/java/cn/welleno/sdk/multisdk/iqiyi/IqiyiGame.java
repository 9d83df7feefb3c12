/*
 * Connects the iQiyi game platform to the shared CommonGame flow. onCreate stores the Activity and
 * starts platform initialization. Only when the init callback reports success are the login and
 * payment listeners registered and isInitSucc set, and doLogin and doSdkPay both require that
 * flag. Login results are passed to onGotUserInfoByToken, and payment results become
 * callPaySuccess or callPayFail. Role and zone ids recorded by the role submission methods are
 * reused by the next payment, and lifecycle resume, pause and destroy go to the platform once it
 * exists.
 */
package cn.welleno.sdk.multisdk.iqiyi;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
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

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;

public class IqiyiGame extends CommonGame implements MultiSDKLifeMangeInterface,
        MultiSDKCallBackInterface, MultiSDKMoreLifeManageInterface,
        MultiSDKRoleInfoInterface,MultiSDKDataInterface,MultiSDKSwitchAccountInterface {
    private static final String TAG = IqiyiGame.class.getSimpleName();
    /**
     * Stays null until init_sdk runs, and every method that uses it returns early while it is
     * null, so calls made before onCreate receives an Activity do nothing.
     */
    private GamePlatform platform;
    /**
     * Overwritten by each submitRoleInfo or submitRoleData call and read by doSdkPay, so a payment
     * uses the ids from the most recent submission.
     */
    private String roleId;
    private String serverId;

    public IqiyiGame(Context context, ConfigInfo configInfo) {
        super(context, configInfo);
    }

    public static IqiyiGame newInstance(Context context, ConfigInfo configInfo) {
        return new IqiyiGame(context, configInfo);
    }

    /**
     * Type 1 reports entering the game, type 2 reports role creation, and any other value is
     * ignored. The server string uses the same format as payment: zone 3 gives "ppsmobile_s3".
     */
    private void submitRoleDataToIqiyi(int submitType, String serverId) {
        if (platform == null) return;
        switch (submitType) {
            case GoGameSDK.SUBMIT_TYPE_LOGIN:
                Utils.debug(TAG, "submitRoleInfo-->enterGame");
                platform.enterGame(context, "ppsmobile" + "_" + "s" + serverId);
                break;
            case GoGameSDK.SUBMIT_TYPE_CREATE_ROLE:
                Utils.debug(TAG, "submitRoleInfo-->createRole");
                platform.createRole(context, "ppsmobile" + "_" + "s" + serverId);
                break;
            default:
                break;
        }
    }


    /**
     * Called from the init success callback, so the listener is added only after the platform is
     * ready.
     */
    public void add_loginListener() {
        if (platform == null) return;
        // 添加登录监听器
        platform.addLoginListener(new LoginListener() {

                                      // 登录成功/失败是执行
                                      @Override
                                      public void loginResult(int code, GameUser user) {
                                          // 登录成功
                                          Utils.debug(TAG, "loginResult-->resultCode=" + code);
                                          // Login counts as successful only when code is 1 and a
                                          // user object is present; any other case shows the retry
                                          // message and goes no further.
                                          if (code == 1
                                                  && user != null) {
                                              Utils.debug(TAG, "loginResult-->user=" + user.toString());

                                              // 初始化工具条
                                              platform.initSliderBar(activity);
                                              // The slider bar is set up first, then the user's
                                              // sign is handed on as the token together with the
                                              // uid.
                                              onGotUserInfoByToken(user.sign, user.uid);
                                          } else {
                                              // 登录失败
                                              Utils.showMsg(activity,"登录失败，请重试!");
                                          }
                                      }

                                      // 用户退出游戏时执行
                                      @Override
                                      public void exitGame() {
                                          // Reports code 2007 to the listener that logout() stored
                                          // before it called doSdkLogout; if logout was never
                                          // called, nothing is reported.
                                          if (logoutListener != null) {
                                              logoutListener.onCallBack(2007, "用户退出账号");
                                          }
                                      }

                                      // 在用户切换账号(登录其他号过程中取消登录)时执行
                                      @Override
                                      public void changeAccountCancle() {
                                          Utils.debug(TAG, "用户取消切换账号");
                                      }

                                      @Override
                                      public void logout() {
                                          // Both the 2006 notice and the account change happen
                                          // only when a callback listener has been set through
                                          // setCallBackListener.
                                          if (cbListener != null) {
                                              cbListener.onCallBack(2006,
                                                      "用户切换账号");
                                              //调用切换账号接口
                                              platform.iqiyiChangeAccount(activity);
                                          }
                                      }
                                  }
        );
    }

    public void add_paymentListener() {
        if (platform == null) return;
        platform.addPaymentListener(new PayListener() {

                                        // 在用户退出了SDK的支付平台以后被调用
                                        @Override
                                        public void leavePlatform() {
                                            Utils.debug(TAG, "用户离开 SDK 支付平台");
                                        }

                                        // 在用户完成支付以后被调用
                                        @Override
                                        public void paymentResult(int result) {
                                            // 充值成功
                                            if (result == 2) {
                                                // Only result 2 is treated as success; every other
                                                // value is reported as failure code 2004, with the
                                                // raw result in the message.
                                                Utils.debug(TAG, "充值成功啦,通知后台吧");
                                                callPaySuccess();
                                            }
                                            // 支付失败
                                            else {
                                                callPayFail(2004, "pay_result = " + result + "  支付失败！");
                                            }
                                        }
                                    }
        );
    }

    @Override
    protected void doLogin() {
        // Login is skipped until the init callback has succeeded.
        if (!isInitSucc || platform == null) return;
        platform.iqiyiUserLogin(activity);
    }

    @Override
    protected void doSdkLogout() {
        if (platform == null) return;
        platform.iqiyiUserLogout(activity);
    }

    @Override
    protected void doSdkPay() {
        if (!isInitSucc || payInfo == null || platform == null || activity == null) return;
        // The cast truncates toward zero to whole units, so an amount of 6.99 is sent as 6.
        int money = (int) payInfo.getAmount().floatValue();
        // The order number fills both of the last two arguments, and the role and server values
        // come from the last role submission.
        platform.iqiyiPayment(activity, money, roleId, "ppsmobile" + "_" + "s" + serverId, orderNumber, orderNumber);
    }

    /**
     * onCreate calls this only while isInitSucc is false, so a failed init is retried on the next
     * onCreate, and a successful one registers the listeners once.
     */
    public void init_sdk() {
        Utils.debug(TAG, "IqiyiGame sdk init-->gameId=" + configInfo.getGameId());
        platform = GamePlatform.getInstance();
        platform.initPlatform(activity, configInfo.getGameId(), new GamePlatformInitListener() {
            // 初始化成功时被调用
            @Override
            public void onSuccess() {
                isInitSucc = true;
                add_loginListener();
                add_paymentListener();
                Utils.debug(TAG, "iqiyi SDK init onSuccess !");
            }

            // 初始化失败时被调用
            @Override
            public void onFail(String msg) {
                isInitSucc = false;
                Utils.debug(TAG, "iqiyi SDK init onFail !msg=" + msg);
            }

        });
    }

    @Override
    public void logout(Context context, UserInfo userGoSdk,
                       SDKCallBackListener logoutListener) {
        // Requires a completed init, an Activity context and a listener; the listener is kept so
        // that exitGame can report back to it.
        if(!isInitSucc)
            return;
        if (context == null || !(context instanceof Activity)) return;
        if(logoutListener == null) return;
        this.context = context;
        activity = (Activity) context;
        this.logoutListener = logoutListener;
        doSdkLogout();
    }

    @Override
    public void onCreate(Context context) {
        Utils.debug(TAG, "IqiyiGame onCreate");
        if (context == null || !(context instanceof Activity)) return;
        this.context = context;
        activity = (Activity) context;
        // After a successful init, recreating the Activity only refreshes the stored context and
        // does not initialize again.
        if (!isInitSucc) {
            init_sdk();
        }
    }

    @Override
    public void onRestart(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onResume(Context context) {
        if (platform != null)
            platform.onActivityResume();
    }

    @Override
    public void onPause(Context context) {
        if (platform != null)
            platform.onActivityPause();
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
        if (platform != null)
            platform.onActivityDestroy();
    }

    @Override
    public void setCallBackListener(SDKCallBackListener listener) {
        this.cbListener = listener;
    }

    @Override
    public void submitRoleInfo(Context context, RoleInfo roleInfo, int roleSubmitType) {
        if (context == null || roleInfo == null)
            return;
        Utils.debug(TAG, "submitRoleInfo-->submitType=" + roleSubmitType + ",roleInfo=" + roleInfo.toString());
        // Here the role id comes from the role itself; submitRoleData uses the user id instead.
        roleId = String.valueOf(roleInfo.getRoleId());
        serverId = String.valueOf(roleInfo.getZoneId());
        submitRoleDataToIqiyi(roleSubmitType, serverId);

    }

    @Override
    public void submitRoleData(Context context, UserInfo userInfo) {
        if (context == null || userInfo == null)
            return;
        Utils.debug(TAG, "submitRoleInfo-->userInfo=" + userInfo.toString());
        roleId = String.valueOf(userInfo.getUserId());
        serverId = String.valueOf(userInfo.getZoneId());
        // This is always reported as entering the game (type 1), and the data is then also
        // forwarded through submitRoleDataToGo.
        submitRoleDataToIqiyi(GoGameSDK.SUBMIT_TYPE_LOGIN, serverId);
        submitRoleDataToGo(context,userInfo);
    }

    @Override
    public void switchAccount(Context context, UserInfo userInfo,
                              ResultListener switchListener) {
        if (context == null || !(context instanceof Activity)) return;
        // The passed context only gates the call; the platform receives the activity stored
        // earlier by onCreate or logout.
        if (platform == null) return;
        platform.iqiyiChangeAccount(activity);
    }
}

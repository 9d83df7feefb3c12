/*
 * Requests an order number from the server for three payment paths and reports the result to a
 * listener. Each request variant shows a cancellable progress dialog, builds and signs the shared
 * payInfoBean through initPayInfoBean, and serialises it to JSON. The UC and Vivo variants add
 * extra fields to a parsed copy of that JSON. Any tracked HttpTask is cancelled before a new one
 * posts the body. The response handler dismisses the dialog, treats state.code 1 as success and
 * passes the data fields on, and otherwise reports a code and message. The httpTask and mProgress
 * fields are shared by all three variants.
 */
package cn.welleno.sdk.common.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.gosdk.bean.PayInfoBean;
import cn.welleno.sdk.gosdk.task.PayInfoListener;
import cn.welleno.sdk.gosdk.task.PayInfoListenerUC;
import cn.welleno.sdk.gosdk.task.PayInfoListenerVivo;
import cn.welleno.sdk.gosdk.util.ProgressUtil;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GotPayOrderTask {

    private static final String TAG = "GotPayOrderTask";

    public static GotPayOrderTask newInstance() {
        return new GotPayOrderTask();
    }

    /**
     * Tracks the request in flight; every completion path resets it to null, so doCanel returns
     * false once nothing is pending.
     */
    private HttpTask httpTask = null;
    /**
     * Rebuilt by initPayInfoBean on each request; the posted body is derived from it.
     */
    private PayInfoBean payInfoBean;
    /**
     * Dismissed by both HttpListener callbacks of the request that showed it.
     */
    private ProgressDialog mProgress;

    /**
     * Returns what HttpTask.cancel reports, or false when no request is tracked; each progress
     * dialog's cancel listener calls this.
     */
    public boolean doCanel() {
        return httpTask != null ? httpTask.cancel(true) : false;
    }

    public void doRequest(final Context context, final ConfigInfo configInfo, PayInfo payInfo, final PayInfoListener listener) {

        // If the context, config or payment info is missing, the method returns silently: no
        // dialog is shown and the listener is never called.
        if (context == null || configInfo == null || payInfo == null) return;

        // Cancelling the dialog cancels the tracked HTTP request through doCanel.
        mProgress = ProgressUtil.show(context,
                0,
                ResUtil.getStringId(context, "go_tip_pay_msg"),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        doCanel();
                    }
                });

        // Must run before toJsonStr, because the body comes from the bean this creates and signs.
        initPayInfoBean(configInfo, payInfo);

        final String url = "https://api.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber";
        String jsonData = payInfoBean.toJsonStr();

        Utils.debug(TAG, "PayInfoTask||doRequest,url=" + url);
        Utils.debug(TAG, "PayInfoTask||doRequest,jsonData=" + jsonData);

        // Cancels an earlier request so that the shared field only tracks the new one.
        if (httpTask != null) {
            httpTask.cancel(true);
        }

        httpTask = new HttpTask(context);
        httpTask.doPost(url, jsonData, new HttpListener() {

            @Override
            public void onCancelled() {
                ProgressUtil.dismiss(mProgress);
                // Cancellation is reported as a null order number, not through onGotFail, so
                // listeners must accept null here.
                listener.onGotOrderNumber(null);

                // Clearing the field makes later doCanel calls return false.
                httpTask = null;
            }

            @Override
            public void onResponse(String response) {

                ProgressUtil.dismiss(mProgress);

                // A null response is reported as failure 503 with a fixed message.
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject stateObject = jsonObject.getJSONObject("state");

                        int code = stateObject.getInt("code");

                        // Only code 1 is success. For example,
                        // {"state":{"code":1},"data":{"order_number":"X"}} delivers X to
                        // onGotOrderNumber, while {"state":{"code":0,"msg":"m"}} calls
                        // onGotFail(0, "m").
                        if (code == 1) {

                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            String orderNumber = dataObject.getString("order_number");

                            listener.onGotOrderNumber(orderNumber);

                        } else {
                            listener.onGotFail(code, stateObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Also reached when a success response lacks data or order_number, because
                        // getJSONObject and getString throw on missing keys.
                        listener.onGotFail(-1000, "JSON解析异常");
                    }

                } else {
                    listener.onGotFail(503, "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8054\u7f51\u72b6\u6001\u540e\u91cd\u8bd5\uff01");
                }

                httpTask = null;
            }
        });

    }

    /**
     * Follows the same flow as doRequest but posts to the UC order endpoint with four extra body
     * fields. On success it passes six strings from the data object to the listener.
     */
    public void doRequestUC(final Context context, final ConfigInfo configInfo, PayInfo payInfo,String callbackInfo,String amount,String notifyUrl,String accountId,final PayInfoListenerUC listener) {

        if (context == null || configInfo == null || payInfo == null) return;

        mProgress = ProgressUtil.show(context,
                0,
                ResUtil.getStringId(context, "go_tip_pay_msg"),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        doCanel();
                    }
                });

        initPayInfoBean(configInfo, payInfo);

        String json = payInfoBean.toJsonStr();
        final String url = "https://api.example/interface_v2.php?c=IOtherOrder&m=IUC";
        JSONObject dataJson = null;
        try {
            // Re-parses the bean's JSON so the extra fields become top-level keys next to the
            // bean's own. They are added to this copy and not to the bean, so the earlier MD5 step
            // never saw them.
            dataJson = new JSONObject(json);
            dataJson.put("callbackInfo",callbackInfo);
            dataJson.put("amount",amount);
            dataJson.put("notifyUrl",notifyUrl);
            dataJson.put("accountId",accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Utils.debug(TAG, "PayInfoTask||doRequest,url=" + url);
        Utils.debug(TAG, "PayInfoTask||doRequest,dataJson=" + dataJson.toString());

        if (httpTask != null) {
            httpTask.cancel(true);
        }

        httpTask = new HttpTask(context);
        httpTask.doPost(url, dataJson.toString(), new HttpListener() {

            @Override
            public void onCancelled() {
                ProgressUtil.dismiss(mProgress);
                // Six nulls signal cancellation to the UC listener.
                listener.onGotOrderNumber(null,null,null,null,null,null);

                httpTask = null;
            }

            @Override
            public void onResponse(String response) {

                ProgressUtil.dismiss(mProgress);

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject stateObject = jsonObject.getJSONObject("state");

                        int code = stateObject.getInt("code");

                        if (code == 1) {

                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // These locals shadow the method parameters of the same names, so the
                            // listener receives the server's values, not the caller's.
                            String callbackInfo = dataObject.getString("callbackInfo");
                            String amount = dataObject.getString("amount");
                            String notifyUrl = dataObject.getString("notifyUrl");
                            String cpOrderId = dataObject.getString("cpOrderId");
                            String accountId = dataObject.getString("accountId");
                            String sign = dataObject.getString("sign");

                            listener.onGotOrderNumber(callbackInfo,amount,notifyUrl,cpOrderId,accountId,sign);

                        } else {
                            listener.onGotFail(code, stateObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onGotFail(-1000, "JSON解析异常");
                    }

                } else {
                    listener.onGotFail(503, "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8054\u7f51\u72b6\u6001\u540e\u91cd\u8bd5\uff01");
                }

                httpTask = null;
            }
        });

    }

    /**
     * Vivo variant: adds order amount, title and description to the body. On success it returns
     * five data fields through onGotOrderInfo.
     */
    public void doRequestVivo(final Context context, final ConfigInfo configInfo, PayInfo payInfo,String orderAmount,String orderTitle,String orderDesc,final PayInfoListenerVivo listener) {

        if (context == null || configInfo == null || payInfo == null) return;

        mProgress = ProgressUtil.show(context,
                0,
                ResUtil.getStringId(context, "go_tip_pay_msg"),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        doCanel();
                    }
                });

        initPayInfoBean(configInfo, payInfo);

        String json = payInfoBean.toJsonStr();
        final String url = "https://api.example/interface_v2.php?c=IOtherOrder&m=IVIVO";
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(json);
            dataJson.put("orderAmount",orderAmount);
            dataJson.put("orderTitle",orderTitle);
            dataJson.put("orderDesc",orderDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Utils.debug(TAG, "PayInfoTask||doRequest,url=" + url);
        Utils.debug(TAG, "PayInfoTask||doRequest,dataJson=" + dataJson.toString());

        if (httpTask != null) {
            httpTask.cancel(true);
        }

        httpTask = new HttpTask(context);
        httpTask.doPost(url, dataJson.toString(), new HttpListener() {

            @Override
            public void onCancelled() {
                ProgressUtil.dismiss(mProgress);
                // Five nulls signal cancellation to the Vivo listener.
                listener.onGotOrderInfo(null,null,null,null,null);

                httpTask = null;
            }

            @Override
            public void onResponse(String response) {

                ProgressUtil.dismiss(mProgress);

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject stateObject = jsonObject.getJSONObject("state");

                        int code = stateObject.getInt("code");

                        if (code == 1) {

                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            if (dataObject != null) {

                                // order_number and orderNumber are read as separate keys and
                                // passed to the listener in that order.
                                String order_number = dataObject.getString("order_number");
                                String accessKey = dataObject.getString("accessKey");
                                String orderAmount = dataObject.getString("orderAmount");
                                String orderNumber  = dataObject.getString("orderNumber");
                                String signature = dataObject.getString("signature");

                                listener.onGotOrderInfo(order_number,accessKey,orderAmount,orderNumber,signature);


                            } else {
                                listener.onGotFail(code, "Data is Null!");
                            }

                        } else {
                            listener.onGotFail(code, stateObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onGotFail(-1000, "JSON解析异常");
                    }

                } else {
                    listener.onGotFail(503, "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8054\u7f51\u72b6\u6001\u540e\u91cd\u8bd5\uff01");
                }

                httpTask = null;
            }
        });

    }

    /**
     * Creates the bean from the config's app id, channel id and usesdk value, then fills it from
     * the payment info. Every doRequest variant calls this itself before serialising.
     */
    public void initPayInfoBean(ConfigInfo configInfo, PayInfo payInfo) {

        payInfoBean = new PayInfoBean(configInfo.getGoAppid(), configInfo.getChannelId(), String.valueOf(configInfo.getUsesdk()));

        // payInfo.getUserInfo() is dereferenced without a check, so it must be non-null.
        payInfoBean.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        payInfoBean.setOrder_sign(payInfo.getParamStr());
        payInfoBean.setAmount(String.valueOf(payInfo.getAmount()));
        payInfoBean.setRoleId(payInfo.getRoleId());
        payInfoBean.setRoleName(payInfo.getRoleName());

        // Called after all setters, so every field set above is in place when MD5 runs with the
        // "GetOrder" label and the app key.
        payInfoBean.MD5("GetOrder", configInfo.getGoAppKey());
    }

}

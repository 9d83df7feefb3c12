/*
 * Connects the game to JJCombPlatSDK and to the platform's token and user-info HTTP endpoints.
 * onCreate initialises the SDK once and reads the launch token from the Activity's intent. doLogin
 * exchanges that token for an access token and then fetches the user id; both steps share one
 * HttpTask field, so starting a request cancels the previous one. doSdkPay opens the SDK's
 * payment-method screen with goods data built from payInfo, then signs the user's choice into
 * order parameters and places the order. The SDK's result codes are mapped onto callPaySuccess or
 * callPayFail. The test or production endpoints are chosen once, in the constructor.
 */
package cn.welleno.sdk.multisdk._JJ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.http.HttpListener;
import cn.welleno.sdk.common.http.HttpTask;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;
import cn.welleno.sdk.multisdk._JJ.utils.JSONUtils;
import cn.welleno.sdk.multisdk._JJ.utils.MD5Utils;
import cn.jj.combplatlib.IPaymentCallback;
import cn.jj.combplatlib.JJCombPlatSDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JJGame extends CommonGame implements MultiSDKMoreLifeManageInterface {

	/** 向授权服务器申请Token */
	private HttpTask httpTask;
	/** 向授权服务器申请Token */
	private String requestUrl;
	/** JJ大厅启动时传入的Token */
	private String reqToken;
	/** 向授权服务器拿到accToken */
	private String access_token;
	/** 拿刷新Token */
	private String refresh_token;
	
	/** 生产环境Token网址 */
	private String requestTokenUrl = "https://graph.jj.cn/oauth/token.php?";
	/** 测试环境Token网址 */
	private String requestTokenUrlTest = "https://graph.jj.cn/oauthtest/token.php?";
	/** 生产环境用户信息网址 */
	private String requestUserInfoUrl = "https://graph.jj.cn/api/api.php?";
	/** 测试环境用户信息网址 */
	private String requestUserInfoUrlTest = "https://graph.jj.cn/apitest/api.php?";
	/** 向授权服务器拿到用户信息 */
	private String uid, clinetIp;
	/**JJ平台 应用ID*/
	private int appId;
	/**JJ平台 应用私钥*/
	private String appSecret, appKey;
	
	/**JJ平台 回调网址*/
	private String REDIRECT_URI = "http%3A%2F%2Fwww.jj.cn";
	/** JJ平台 初始化成功与否标志*/
	private boolean isInitOk;
	
	/** 
	 * @param context Activity 上下文
	 * @param info 配置信息
	 * */
	public JJGame(Context context, ConfigInfo info) {
		super(context, info);

		// When configInfo is null, every credential stays null or 0 and the production endpoints
		// stay selected.
		if(configInfo != null){
			try {
				// A non-numeric app id leaves appId at 0. That 0 then becomes the first field of
				// every order signature.
				appId = Integer.parseInt(configInfo.getAppid());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} // 应用唯一ID
			appKey = configInfo.getAppkey(); // 应用唯一标识
			appSecret = configInfo.getAppSecret(); // 应用密钥
			
			// In debug mode the test endpoints replace the production ones. The choice is fixed
			// for the life of the instance.
			requestTokenUrl = (ConfigInfo.isDebug()) ? requestTokenUrlTest : requestTokenUrl;
			requestUserInfoUrl = (ConfigInfo.isDebug()) ? requestUserInfoUrlTest : requestUserInfoUrl;			
		}
	}

	public static JJGame newInstance(Context context, ConfigInfo info) {
		return new JJGame(context, info);
	}

	@Override
	protected void doLogin() {
		// JJ大厅启动，开始登陆
		if(!Utils.isEmpty(reqToken)){
			// reqToken is set only by getRequestToken during onCreate. It is passed as the
			// authorization code, with no refresh token.
			Toast.makeText(context, "正在加载用户数据，请稍后...", Toast.LENGTH_LONG).show(); 			
			requestAccToken(reqToken, null);
		}else{
			// Without a launch token, login ends with this toast alone; no failure callback
			// reaches the game.
			Toast.makeText(context, "reqToken为空，请通过JJ大厅启动游戏，才能正常进行游戏", Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	protected void doSdkLogout() {
		
	}

	@Override
	protected void doSdkPay() {
		// Payment needs an Activity context; otherwise the method returns without any callback.
		if(context != null && context instanceof Activity){
			final Activity pay_aty = (Activity) context;
			// initGoodsInfo returns null when payInfo is null or orderNumber is empty, and that
			// null is what gets passed here.
			cn.jj.combplatlib.JJCombPlatSDK.openPayMethodActivity(pay_aty, initGoodsInfo(), new IPaymentCallback() {
				
				@Override
				public void onCatchGoodsInfo(String goodsDetail) {
		            Utils.debug("openPayMethodActivity", "goodsDetail:" + goodsDetail);
		            // An empty detail is reported as failure 103, the case where the page closes
		            // with no method chosen. Otherwise the detail is turned into signed
		            // parameters, and the order is placed under orderNumber.
		            if ("".equals(goodsDetail)) {
		            	callPayFail(103, "用户不选择支付方式并且手动关闭支付页面，支付失败");                        	
		            } else {//开发者调用SDK层面的下单接口
		                String orderParam = initOrderParam(goodsDetail);
		                JJCombPlatSDK.placeOrder(pay_aty, orderParam,orderNumber);
		            }
					
				}
				
				@Override
				public void onPayFinish(int resultCode, String resultInfo, String orderParam) {
					Log.i("onPayFinish~~~", "resultCode="+resultCode+" ;resultInfo="+resultInfo + "\n orderParam="+orderParam);
					// Codes 100 and 109 report success. Codes 101, 103 and 108 report failure, and
					// 103 and 108 also show a toast. Code 106 only shows a toast. Any other code
					// is ignored.
					switch (resultCode) {
					case 100:
						callPaySuccess();
						break;
					case 106:
						Toast.makeText(pay_aty, resultInfo, Toast.LENGTH_LONG).show();
						break;
					case 101:
						callPayFail(resultCode, resultInfo);
						break;
					case 103:
						Toast.makeText(pay_aty, resultInfo, Toast.LENGTH_LONG).show();
						callPayFail(resultCode, resultInfo);
						break;
					case 108:
						Toast.makeText(pay_aty, resultInfo, Toast.LENGTH_LONG).show();
						callPayFail(resultCode, resultInfo);
						break;
					case 109:
						callPaySuccess();
						break;	
					default:
						break;
					}
				}
			});
		}
	}

	/**
	 * <p/>
	 * 获取JJ大厅请求的Token,JJ大厅支付特殊处理
	 * 
	 * @param data
	 */
	public void getRequestToken(Intent data) {
		if (data != null) {
			// The launch data arrives as a JSON string extra, and only its OIDToken value is kept.
			// A null intent or a missing extra leaves reqToken unchanged. Malformed JSON or a
			// missing OIDToken key prints the trace and also leaves it unchanged.
			String requestData = data.getStringExtra("cn.jj.startpartnerapp");
			if (requestData != null) {
				try {
					
					JSONObject jstr = new JSONObject(requestData);
					reqToken = jstr.getString("OIDToken");//大厅会传来Token
					Utils.debug("CommonGame", "startGame~~ reqToken="+reqToken);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @description：返回商品相关信息
	 * @return String
	 */
	public String initGoodsInfo() {
		Map<String, String> map;
		String goodsStr = null;
		if(payInfo == null || Utils.isEmpty(orderNumber)) {
			return goodsStr;
		} else {
			map = new HashMap<String, String>();
			map.put("GoodsID", payInfo.getProductId());
			map.put("GoodsName", payInfo.getProductName());
			map.put("GoodsAmount", String.valueOf(payInfo.getCount()));
			// ShownMoney is the amount times 100, written as a double. For example, 6 gives
			// "600.0" and 0.5 gives "50.0".
			map.put("ShownMoney", String.valueOf(payInfo.getAmount().doubleValue() * 100.0));			
		}
		goodsStr = JSONUtils.JSONToString(JSONUtils.createJSON(map));
		return goodsStr;
	}

	/**
	 * @description：下单和支付需要填写的参数
	 * @param goodsDetail
	 * @return
	 */
	public String initOrderParam(String goodsDetail) {
		String orderString = "";
		// A null or empty detail returns "" without building anything.
		if (goodsDetail != null && !goodsDetail.equals("")) {
			Utils.debug("CommonGame", "initOrderParam-->goodsDetail="+goodsDetail);
			JSONObject obj = null;
			try {
				// All seven integer keys must be present in goodsDetail and convertible to int. A
				// missing one throws JSONException, and the method then returns "".
				obj = new JSONObject(goodsDetail);
				JSONObject orderResult = new JSONObject();
				orderResult.put("PayMethodID", obj.getInt("PayMethodID"));
				orderResult.put("QuotationType", obj.getInt("QuotationType"));
				orderResult.put("GoodsID", obj.getInt("GoodsID"));
				orderResult.put("GoodsAmount", obj.getInt("GoodsAmount"));
				orderResult.put("MoneyType", obj.getInt("MoneyType"));
				orderResult.put("MoneyAmount", obj.getInt("MoneyAmount"));
				orderResult.put("AppSchemeID", obj.getInt("AppSchemeID"));
				orderResult.put("AppOrder", orderNumber);
				// The request time is in whole seconds, truncated to int; for example, 5999 ms
				// becomes 5.
				orderResult
						.put("AppReqTime", (int) (System.currentTimeMillis() / 1000));
				// orderNumber is sent twice: as AppOrder and as AppExtendData.
				orderResult.put("AppExtendData", orderNumber);
				// The signature input is twelve values joined by "|" in fixed order. They are
				// appId, order, scheme, request time, pay method, quotation type, goods, count,
				// money type, money amount, ECASchemeID and appSecret. ECASchemeID is read from
				// the incoming goodsDetail, with a default of 0. For example, appId 10 and order
				// "A1" start the string as "10|A1|". Reordering or dropping a field changes the
				// digest.
				String signStr = String
						.format(Locale.getDefault(),
								"%d|%s|%d|%d|%d|%d|%d|%d|%d|%d|%d|%s",
								appId,
								JSONUtils.getString(orderResult, "AppOrder", ""),
								JSONUtils.getInt(orderResult, "AppSchemeID", 0),
								JSONUtils.getInt(orderResult, "AppReqTime", 0),
								JSONUtils.getInt(orderResult, "PayMethodID", 0),
								JSONUtils.getInt(orderResult, "QuotationType", 0),
								JSONUtils.getInt(orderResult, "GoodsID", 0),
								JSONUtils.getInt(orderResult, "GoodsAmount", 0),
								JSONUtils.getInt(orderResult, "MoneyType", 0),
								JSONUtils.getInt(orderResult, "MoneyAmount", 0),
								JSONUtils.getInt(obj, "ECASchemeID", 0),
								appSecret);
				// 签名串含应用密钥，不写入日志
				Utils.debug("CommonGame","initOrderParam-->signStr generated");
				// The MD5 digest of the signature string is added as AppOrderSign. The whole
				// object is then serialised as the return value.
				orderResult.put("AppOrderSign", MD5Utils.md5(signStr));
				orderString = orderResult.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderString;
	}

	@Override
	public void onCreate(Context context) {
		// Nothing is initialised when the context or config is null, or when the context is not an
		// Activity.
		if (context == null || configInfo == null)
			return;
		
		if (context != null && context instanceof Activity) {
			this.activity = (Activity) context;
		}else{
			return ;
		}

        // isInitOk belongs to this instance. A repeated onCreate on the same instance skips
        // initSDK but still reads the launch token again.
        if (!isInitOk) {
        	Log.i("onCreate~~", "初始化JJ SDK");
        	cn.jj.combplatlib.JJCombPlatSDK.initSDK(activity);
        	isInitOk = true;
        }
		getRequestToken(activity.getIntent());
	}

	@Override
	public void onStart(Context context) {
		
	}

	@Override
	public void onRestart(Context context) {
		
	}

	@Override
	public void onStop(Context context) {
		
	}

	/**
	 * <p>
	 * 向授权服务器申请Token
	 * 
	 * @param authorizationCode
	 * @param refreshToken
	 */
	public void requestAccToken(String authorizationCode, String refreshToken) {
		StringBuilder sbSQLStr = new StringBuilder(requestTokenUrl);
		// The app key and secret are always sent as query parameters.
		sbSQLStr.append("client_id=" + appKey);
		sbSQLStr.append("&app_secret=" + appSecret);
		sbSQLStr.append("&redirect_uri=" + REDIRECT_URI);
		// An authorization code takes precedence over a refresh token. If both are empty, no
		// grant_type or code is appended at all.
		if (!Utils.isEmpty(authorizationCode)) {
			sbSQLStr.append("&grant_type=authorization_code");
			sbSQLStr.append("&code=" + authorizationCode);
		} else if (!Utils.isEmpty(refreshToken)) {
			sbSQLStr.append("&grant_type=refresh_token");
			sbSQLStr.append("&refresh_token=" + refreshToken);
		}
		requestUrl = sbSQLStr.toString();
		// 完整地址含应用密钥，只记录基础地址
		Utils.debug("CommonGame", "requestAccToken-->requestUrl="+requestTokenUrl);
		// Cancelling the previous task keeps only the newest token or user-info request running,
		// because requestUsrInfo reuses the same field.
		if (httpTask != null) {
			httpTask.cancel(true);
		}

		httpTask = new HttpTask(context);
		httpTask.doPost(requestUrl, "", new HttpListener() {
			@Override
			public void onResponse(String data) {
				Utils.debug("CommonGame", "requestAccToken-->data="+data);
				// A missing key yields "". An empty access token ends login with
				// onLoginFail(1000), and only a non-empty one goes on to the user-info request.
				access_token = JSONUtils.getString(data, "access_token", "");
				refresh_token = JSONUtils.getString(data, "refresh_token", "");
				
				if(!Utils.isEmpty(access_token)){
					Utils.debug("CommonGame", "access_token received");
					requestUsrInfo();
				} else {
					onLoginFail(1000, "获取access_token失败！");
				}
			}

			@Override
			public void onCancelled() {
				// A cancelled request only shows a toast; the game gets no login failure callback.
				Toast.makeText(context, "获取access_token失败！", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * <p>
	 * 向授权服务器申请用户信息
	 */
	public void requestUsrInfo() {
		StringBuilder sbSQLStr = new StringBuilder(requestUserInfoUrl);
		sbSQLStr.append("method=GetUserInfo");
		sbSQLStr.append("&oauth_consumer_key=" + appKey);
		sbSQLStr.append("&access_token=" + access_token);
		sbSQLStr.append("&clientip=127.0.0.1&encode=1");
		requestUrl = sbSQLStr.toString();

		// 完整地址含access_token，只记录基础地址
		Utils.debug("CommonGame", "requestUsrInfo-->requestUrl="+requestUserInfoUrl);
		// 网络相关
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		httpTask = new HttpTask(context);
		httpTask.doPost(requestUrl, "", new HttpListener() {
			@Override
			public void onResponse(String data) {
				Utils.debug("CommonGame", "requestUsrInfo-->data="+data);
				// A missing userid gives "", which is still passed on. The access token is used as
				// the token in the common login flow.
				uid = JSONUtils.getString(data, "userid", "");
				onGotUserInfoByToken(access_token, uid); // 统一走通用登录流程
			}

			@Override
			public void onCancelled() {
				Toast.makeText(context, "获取UserInfo失败！", Toast.LENGTH_LONG).show();
			}
		});
	}
}

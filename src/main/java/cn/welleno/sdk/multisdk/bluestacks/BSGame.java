/*
 * Connects the game's common SDK layer to the BlueStacks SDK. onCreate keeps the Activity,
 * registers the event receiver and starts SDK init. It repeats this on each call until the
 * init-success event sets isInitSucc. Receiver handlers turn SDK events into actions on the base
 * class: the login token and guid go to onGotUserInfoByToken, payment results go to callPaySuccess
 * or callPayFail, and logout goes to the listener. The last role name from submitRoleData or
 * submitRoleInfo is kept and sent with each payment. onCreate must receive an Activity first,
 * because login and pay do nothing while activity is null.
 */
package cn.welleno.sdk.multisdk.bluestacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKOnIntentInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKRoleInfoInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

import com.bluestacks.sdk.BSSDK;
import com.bluestacks.sdk.even.SDKEventReceiver;
import com.bluestacks.sdk.even.Subscribe;
import com.bluestacks.sdk.exception.BSLackActivityException;
import com.bluestacks.sdk.exception.BSNotInitException;
import com.bluestacks.sdk.openbean.BaseResponse;
import com.bluestacks.sdk.openbean.CheckTokenEntity;
import com.bluestacks.sdk.openbean.PayBlueStacksEntity;

import java.util.HashMap;
import java.util.Map;

public class BSGame extends CommonGame implements MultiSDKMoreLifeManageInterface, MultiSDKOnIntentInterface, MultiSDKCallBackInterface, MultiSDKDataInterface, MultiSDKRoleInfoInterface{

	protected static final String TAG = BSGame.class.getSimpleName();

	/**
	 * Holds the last non-empty role name from either submit method and is null until one arrives;
	 * doSdkPay sends it as role_name.
	 */
	private String rolename;
	
	private SDKEventReceiver receiver = new SDKEventReceiver(){

		/**
		 * 初始化成功
		 */
		@Subscribe(event = 1)
		private void onInitSucc(String resultJson){
			Utils.debug(TAG, "初始化成功");
			// Sets the inherited flag that makes later onCreate calls skip registration and init.
			BSGame.this.isInitSucc = true;
		}
		/**
		 * 登录成功
		 */
		@Subscribe(event = 4)	
		private void onLoginSucc(BaseResponse<CheckTokenEntity> checkTokenEntityBaseResponse){
			Utils.debug(TAG, "登录成功");
			// Passes the BlueStacks token and guid to the base class, which continues the login
			// from there; getData() must be non-null here.
			BSGame.this.onGotUserInfoByToken(checkTokenEntityBaseResponse.getData().bs_token,checkTokenEntityBaseResponse.getData().bs_guid);
			
		}
		/**
		 * 登录失败
		 */
		@Subscribe(event = 5)
		private void onLoginFailed(String args){
			// A failed login is logged and reported to the game.
			Utils.debug(TAG, "登录失败");
			onLoginFail(1000, "登录失败");
			
		}
		/**
		* 订单创建成功
		*/
		
		@Subscribe(event = 7)
		private void onCreateOrderSucc( BaseResponse<PayBlueStacksEntity> payBlueStacksEntityBaseResponse){
			if (payBlueStacksEntityBaseResponse !=null){
				String bs_cp = payBlueStacksEntityBaseResponse.getData().orderNo;
				// Only logs the SDK order number; the payment outcome comes through the pay
				// success and failure handlers below.
				Utils.debug(TAG, "订单创建成功，获取支付结果请留意服务端回调:"+ bs_cp );
			}			
		}
		
		/**
		 * 订单创建失败
		 */
		@Subscribe(event = 8)
		private void onCreateOrderFailed(String args){
			Utils.debug(TAG, "订单创建失败:"+args);
		}
		
		
		/**
		* 支付成功
		*/
		@Subscribe(event = 10)
		private void onPayOrderSucc(String args){
			Utils.debug(TAG, "支付成功"+args.toString());
			callPaySuccess();
			
		}
		/**
		* 支付失败
		*/
		@Subscribe(event = 11)
		private void onPayOrderFailed(String args) {
			Utils.debug(TAG, "支付失败:"+args);
			// Reports the failure through the base class with the fixed code 2004 and the SDK's
			// message text.
			callPayFail(2004, args);
			
		}
		/**
		* 登出成功
		*/
		@Subscribe(event = 13)
		private void onLogoutSucc(){
			Utils.debug(TAG, "登出成功");
			// Logout reaches the game as code 2006 and only if a listener has been set.
			if(cbListener != null){
				cbListener.onCallBack(2006, "用户切换账号");
			}
		}
	};
	
    public BSGame(Context ctx, ConfigInfo info) {
    	super(ctx, info);
    }

    @Override
    protected void doLogin() {
    	// Does nothing until onCreate has stored an Activity.
    	if (activity != null){
    		BSSDK.getInstance().login(activity, null);
    	}
    }

    @Override
    protected void doSdkLogout() {
    	// Uses context rather than activity; onCreate sets both together. Logout exceptions are
    	// printed and swallowed, so the caller is never told of a failure.
    	if (context != null && context instanceof Activity){
    		try {
				BSSDK.getInstance().logout((Activity)context, null);
			} catch (BSLackActivityException e) {
				e.printStackTrace();
			} catch (BSNotInitException e) {
				e.printStackTrace();
			}
    	}
    }

    @Override
    protected void doSdkPay() {
    	if( activity != null && payInfo != null )
    	{
    		// goods_nums is fixed at 1, so goods_price, which is the String.valueOf of the whole
    		// amount, is also the total. role_name is whatever rolename holds at this moment.
    		Map<String , String> paramMap=new HashMap<String , String>();
    	    //商品名称
			paramMap.put("goods_name", payInfo.getProductName());
		    //商品数量
			paramMap.put("goods_nums", "1");
			//商品价格（单价）
			paramMap.put("goods_price", String.valueOf(payInfo.getAmount()));
			//CP订单号
			paramMap.put("cp_order_no", orderNumber);
			//角色名称
			paramMap.put("role_name", rolename);
			//支付IP
			paramMap.put("cp_client_ip", "127.0.0.1");
			//额外信息
			paramMap.put("extra", "");
			
			Utils.debug(TAG, "支付参数 paramMap:"+paramMap.toString());
			
			// Any exception from pay is logged and reported to the listener as a failure.
			try {
	            BSSDK.getInstance().pay(activity, paramMap);
	        } catch (Exception e) {
	        	e.printStackTrace();
	            Utils.debug(TAG, "charge failed - Exception: " + e.toString());
	            callPayFail(2004, "用户未完成支付操作");
	        }
    	}
    }
    
    
    @Override
    public void setCallBackListener(SDKCallBackListener cbListener) {
    		this.cbListener = cbListener;
    }
    
    @Override
	public void onCreate(Context context) {
    	// A null or non-Activity context is ignored, which leaves context and activity unchanged.
    	if (context == null || !(context instanceof Activity)) {
			return;
		} 
    	this.context = context;
    	activity = (Activity) context;
    	if (!isInitSucc)
    	{
    	    BSSDK.getInstance().registerSDKEventReceiver(receiver);
    		BSSDK.getInstance().init(activity);
    	}
	}

	@Override
	public void submitRoleData(Context context, UserInfo info) {
		// An empty nickname is ignored, so an earlier name is not overwritten; the most recent
		// non-empty name from either submit method wins.
		if( info != null && !Utils.isEmpty(info.getNickName()))
		{
			rolename = info.getNickName();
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result so the SDK can finish flows it started in its own
		// screens.
		BSSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onIntent(Intent intent) {
		
	}

	@Override
	public void submitRoleInfo(Context context, RoleInfo info, int actionType) {
		// Same rule as submitRoleData, but reads the role name; actionType is not used.
		if( info != null && !Utils.isEmpty(info.getRoleName()))
		{
			rolename = info.getRoleName();
		}
	}
}

/*
 * A BlueStacks adapter on CommonGame that reads the app id and partner from the config when it is
 * built. onCreate stores the context and calls initBSSdk only for an Activity when both values are
 * non-empty. initBSSdk counts and logs its calls. submitRoleData keeps the nickname.
 */
package cn.welleno.sdk.multisdk.bluestacks;

import android.app.Activity;
import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.ConfigInfo;
import cn.welleno.sdk.common.sdkInterface.MultiSDKCallBackInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKDataInterface;
import cn.welleno.sdk.common.sdkInterface.MultiSDKMoreLifeManageInterface;
import cn.welleno.sdk.gosdk.util.Utils;
import cn.welleno.sdk.multisdk.CommonGame;

public class BSGame_old extends CommonGame implements MultiSDKMoreLifeManageInterface, MultiSDKCallBackInterface, MultiSDKDataInterface{

	private static final String TAG = BSGame_old.class.getSimpleName();
	private String appId;
	private String partner;
	private String RoleName;
	/**
	 * Counts initBSSdk calls on this instance.
	 */
	private int sdk_int_count=0;
	private boolean pay_OK = false;
	private String payCallbackUrl = "http://callback.example/icallback.php/icallback/ICallback12";


	/**
	 * Only wraps the constructor.
	 */
	public static BSGame_old newInstance(Context ctx, ConfigInfo info) {
		BSGame_old asus = new BSGame_old(ctx, info);
        return asus;
    }

    public BSGame_old(Context ctx, ConfigInfo info) {
    	super(ctx, info);
    	
    	// configInfo is inherited and set by super; when it is null, appId and partner stay null,
    	// and onCreate returns early anyway.
    	if (configInfo != null)
    	{
    		appId = configInfo.getAppid();
    		partner = configInfo.getPartner();
    	}
    	
		Utils.debug(TAG, "Bluestack sdk begin!appId="+appId+",partner="+partner);
    }	
	@Override
	protected void doLogin() {
	}

	@Override
	protected void doSdkLogout() {
		if (context == null) {
			return;
		}
		if (context instanceof Activity) {
		}
	}

	@Override
	protected void doSdkPay() {
		int amount = (int)(payInfo.getAmount().floatValue());
		String goodsName = payInfo.getProductName();
	}

	@Override
	public void setCallBackListener(SDKCallBackListener cbListener) {
		this.cbListener = cbListener;
	}

	@Override
	public void onCreate(Context context) {
		// Nothing is stored when either value is null.
		if (configInfo == null || context == null){
			return;
		}	
		else
		{
			this.context = context;
			if (context instanceof Activity){
				// Both ids are required; if either is empty, init is skipped without any message.
				if(!Utils.isEmpty(appId) && !Utils.isEmpty(partner)){
					initBSSdk((Activity)context,appId,partner);		    
				}
			}
		}			
	}

	@Override
	public void onStart(Context context) {
		
	}

	@Override
	public void onStop(Context context) {
		
	}

	@Override
	public void onRestart(Context context) {
		
	}

	@Override
	public void submitRoleData(Context context, UserInfo info) {
		// info must be non-null. Unlike BSGame there is no empty check, so an empty nickname
		// overwrites the earlier one.
		RoleName = info.getNickName();//角色名称
		
	}

	private void initBSSdk(Activity act,String mAppid,String mPartner){
		
		// Example: the third onCreate with an Activity and valid ids logs a count of 3.
		sdk_int_count++;
		Utils.debug(TAG, "Bluestack sdk init!sdk_int_coun="+sdk_int_count);
		
	}

}

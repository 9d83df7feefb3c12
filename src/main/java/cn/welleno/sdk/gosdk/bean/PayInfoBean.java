/*
 * Holds the role, user and order-sign fields for a payment request on top of the shared app,
 * channel and platform info, and renders them two ways. toJsonStr adds them to the base toJson
 * object as a request body, while toString("GetOrder") builds the plain string for the GetOrder
 * request.
 */
package cn.welleno.sdk.gosdk.bean;

import cn.welleno.sdk.common.SdkBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoBean extends SdkBaseInfo{
	/**
	 * 角色ID
	 */
	private long roleId;
	/**
	 * 角色名字
	 */
	private String roleName;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 订单标记
	 */
	private String order_sign;
	
	public PayInfoBean(String mAPPID, String mCHANNEL_ID, String mPLATFORM_ID) {
		super(mAPPID, mCHANNEL_ID, mPLATFORM_ID);
	}

	/**
	 * Adds nothing of its own; signing is left wholly to the base implementation.
	 */
	@Override
	public void MD5(String type,String APPKEY) {
		super.MD5(type,APPKEY);
	}
	public String getOrder_sign() {
		// Null is mapped to an empty string, so callers never receive null from this getter.
		return order_sign == null ? "" : order_sign;
	}

	public long getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserId() {
		return userId;
	}

	public void setOrder_sign(String order_sign) {
		this.order_sign = order_sign;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String toJsonStr() {
		JSONObject jsonObject = toJson();

		try {
			if (userId != null) {
				jsonObject.put("user_id", userId);
			}
			// A roleId of zero or below counts as unset and the key is left out of the JSON.
			if (roleId > 0) {
				jsonObject.put("roleId", roleId);
			}
			if (roleName != null) {
				jsonObject.put("roleName", roleName);
			}
			if(getOrder_sign() != null){
				jsonObject.put("order_sign", getOrder_sign());
			}else{
				jsonObject.put("order_sign", "");
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();

	}

	@Override
	public String toString(String url) {
		// Fields are joined with no separators: APPID a, channel c, platform p, user u and sign s
		// give "APPID=aCHANNEL_ID=cPLATFORM_ID=puser_id=uorder_sign=s". Any other url yields null.
		if(url.equals("GetOrder")){
			return "APPID="+getAPPID()+"CHANNEL_ID="+getCHANNEL_ID()+"PLATFORM_ID="+getPLATFORM_ID()+
			""+"user_id="+userId+"order_sign="+getOrder_sign();
		}
		return null;
	}

}

/*
 * Holds the order-request fields beyond the SdkBaseInfo base: game user id, login open id and key,
 * pf values, account type and order string. toJsonStr adds the non-null fields to the base JSON.
 * toString(servlet) builds the plain GetOrder parameter string from the base ids, userId and
 * order_sign.
 */
package cn.welleno.sdk.multisdk.yyb.task;

import cn.welleno.sdk.common.SdkBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoBean extends SdkBaseInfo {// 获取支付信息时向服务器传递的信息
	private String userId;// 游戏账号id
	private String openid;// 用户id，wx登录即为微信openid，QQ登录即为qq的openid
	private String openkey;// 用户票据，微信登录即为微信access token，qq登录即为qq的pay token
	private String pf;// pf
	private String pfkey;// pfkey
	private String accout_type;// 帐号类型 1 qq 2 wx
	private String order_sign;// 订单信息字符串

	public PayInfoBean(String APPID, String CHANNEL_ID, String PLATFORM_ID) {
		super(APPID, CHANNEL_ID, PLATFORM_ID);
	}

	@Override
	public void MD5(String servlet, String GoSdkAppKey) {
		super.MD5(servlet, GoSdkAppKey);
	}

	/**
	 * @return 账号类型 1 qq 2 wx
	 */
	public String getAccout_type() {
		return accout_type;
	}

	/**
	 * @return 用户id，wx登录即为微信openid，QQ登录即为qq的openid
	 */
	public String getOpenid() {
		return openid;
	}

	/**
	 * @return 用户票据，微信登录即为微信access token，qq登录即为qq的pay token
	 */
	public String getOpenkey() {
		return openkey;
	}

	/**
	 * @return 订单信息字符串
	 */
	public String getOrder_sign() {
		// A null value maps to an empty string, so the GetOrder string ends with "order_sign="
		// rather than "order_sign=null".
		if (order_sign == null) {
			return "";
		}
		return order_sign;
	}

	/**
	 * @return the pf
	 */
	public String getPf() {
		return pf;
	}

	/**
	 * @return the pfkey
	 */
	public String getPfkey() {
		return pfkey;
	}
	
	/**
	 * @return 游戏账号id
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param accout_type 账号类型 1 qq 2 wx
	 */
	public void setAccout_type(String accout_type) {
		this.accout_type = accout_type;
	}

	/**
	 * @param openid 用户id，wx登录即为微信openid，QQ登录即为qq的openid
	 */
	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * @param openkey 用户票据，微信登录即为微信access token，qq登录即为qq的pay token
	 */
	public void setOpenkey(String openkey) {
		this.openkey = openkey;
	}

	/**
	 * @param order_sign 订单信息字符串
	 */
	public void setOrder_sign(String order_sign) {
		this.order_sign = order_sign;
	}

	/**
	 * @param pf pf
	 */
	public void setPf(String pf) {
		this.pf = pf;
	}

	/**
	 * @param pfkey pfkey
	 */
	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}
	
	/**
	 * @param userId 游戏账号id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 生成json字符串
	 */
	public String toJsonStr() {
		JSONObject json = toJson();// 调用父类方法返回的json对象
		try {
			if(userId!=null){
				json.put("user_id", userId);
			}
			if (openid != null) {
				json.put("openid", openid);
			}
			if (openkey != null) {
				json.put("openkey", openkey);
			}
			if (pf != null) {
				json.put("pf", pf);
			}
			if (pfkey != null) {
				json.put("pfkey", pfkey);
			}
			if (accout_type != null) {
				json.put("accout_type", accout_type);
			}
			// order_sign is the only field always present: a null value is sent as an empty
			// string, matching getOrder_sign, while the other fields are left out when null.
			if (order_sign != null) {
				json.put("order_sign", order_sign);
			}
			else {
				json.put("order_sign", "");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 生成用于签名的参数字符串
	 */
	@Override
	public String toString(String servlet) {
		String postValue = null;
		// servlet must be non-null, and only "GetOrder" yields a string; any other name returns
		// null. Pairs are joined with no separators, so APPID 10, CHANNEL_ID 3, PLATFORM_ID 1,
		// user_id 42 and no order_sign give
		// "APPID=10CHANNEL_ID=3PLATFORM_ID=1user_id=42order_sign=". A null userId appears as
		// "null".
		if (servlet.equals("GetOrder")) {
			postValue = "APPID=" + getAPPID() + "CHANNEL_ID=" + getCHANNEL_ID() + "PLATFORM_ID="
					+ getPLATFORM_ID() + "user_id=" + userId + "order_sign="
					+ getOrder_sign();
		} else {
			postValue = null;
		}
		return postValue;

	}

}

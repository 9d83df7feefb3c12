/*
 * Carries the order number for the order-confirmation request, adding it as an order_number key on
 * top of the base JSON from SdkBaseInfo.
 */
package cn.welleno.sdk.multisdk.yyb.task;

import cn.welleno.sdk.common.SdkBaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFinishBean extends SdkBaseInfo {// 支付完成后向服务器传递的订单信息
	private String order_number;// 订单号
	
	public PayFinishBean() {
		super();
	}

	public PayFinishBean(String APPID, String CHANNEL_ID, String PLATFORM_ID) {
		super(APPID, CHANNEL_ID, PLATFORM_ID);
	}

	@Override
	public void MD5(String servlet, String GoSdkAppKey) {
		super.MD5(servlet, GoSdkAppKey);
	}
	
	/**
	 * @return 订单号
	 */
	public String getOrder_number() {
		return order_number;
	}

	/**
	 * @param order_number 订单号
	 */
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	/**
	 * 生成json字符串
	 */
	public String toJsonStr() {
		JSONObject json = toJson();// 调用父类方法返回的json对象
		try {
			// A null order number is left out of the JSON instead of being sent as a null value.
			if (order_number != null) {
				json.put("order_number", order_number);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}

/*
 * Stand-in for Samsung's (iAppPay) game SDK: the signed sign-in and order parameters
 * (name=value pairs joined by &, then sign = MD5 of them followed by the secret).
 */
package com.samsung.sdk.main;

import java.security.MessageDigest;

public class IAppPayOrderUtils {
	private final StringBuilder data = new StringBuilder();

	public static String getLoginParams(String appId, String packageName, String appSecret) {
		return sign("appid=" + appId + "&packagename=" + packageName, appSecret);
	}

	private static String sign(String text, String secret) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest((text + secret).getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return text + "&sign=" + sb + "&signtype=MD5";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void add(String name, Object value) {
		data.append(data.length() == 0 ? "" : "&").append(name).append('=').append(value);
	}

	public void setAppid(String value) {
		add("appid", value);
	}

	public void setWaresid(int value) {
		add("waresid", value);
	}

	public void setWaresname(String value) {
		add("waresname", value);
	}

	public void setPrice(double value) {
		add("price", value);
	}

	public void setAppuserid(String value) {
		add("appuserid", value);
	}

	public void setCporderid(String value) {
		add("cporderid", value);
	}

	public void setCpprivateinfo(String value) {
		add("cpprivateinfo", value);
	}

	public void setNotifyurl(String value) {
		add("notifyurl", value);
	}

	public String getTransdata(String appSecret) {
		return sign(data.toString(), appSecret);
	}
}

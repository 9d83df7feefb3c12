/*
 * Stand-in for the WiFi master key (Lantern) SDK: signs request text with the merchant key
 * (HMAC-SHA1, Base64).
 */
package com.lantern.auth.openapi;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

	private SignUtils() {
	}

	public static String sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA1"));
			return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

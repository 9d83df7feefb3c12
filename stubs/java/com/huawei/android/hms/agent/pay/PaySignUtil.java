/*
 * Stand-in for Huawei HMS Agent: the text a payment signs (its non-empty fields, sorted by name,
 * as name=value joined by &) and its SHA256withRSA signature; null when the key can't be read.
 */
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.entity.pay.PayReq;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

public final class PaySignUtil {
	private PaySignUtil() {
	}

	public static String getStringForSign(PayReq req) {
		Map<String, Object> fields = new TreeMap<String, Object>();
		fields.put("amount", req.amount);
		fields.put("applicationID", req.applicationID);
		fields.put("country", req.country);
		fields.put("currency", req.currency);
		fields.put("merchantId", req.merchantId);
		fields.put("productDesc", req.productDesc);
		fields.put("productName", req.productName);
		fields.put("requestId", req.requestId);
		fields.put("sdkChannel", req.sdkChannel);
		fields.put("url", req.url);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			if (e.getValue() != null && !"".equals(e.getValue())) {
				sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	public static String rsaSign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Builds the vivo request signature from a parameter map and the app key, using the shared Utils
 * MD5 helper for both hashing steps.
 */
package cn.welleno.sdk.multisdk.vivo;

import cn.welleno.sdk.gosdk.util.Utils;

import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

	// 按键名排序拼接非空的 key=value&...，末尾接上密钥的MD5后再做MD5
	public static String getVivoSign(Map<String, String> params, String appKey) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap sorts keys in natural String order, so the caller's map order
		// does not matter; e.g. {b=2, a=1, c=""} gives "a=1&b=2&" before the key hash is added.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!Utils.isEmpty(entry.getValue())) {
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}
		// A null appKey is hashed as an empty string rather than throwing.
		return Utils.getMD5(sb.append(Utils.getMD5(appKey == null ? "" : appKey)).toString());
	}
}

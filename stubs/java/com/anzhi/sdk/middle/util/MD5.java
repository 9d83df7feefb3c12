/*
 * Stand-in for the Anzhi SDK: its MD5 helper, giving the lower-case hex digest of a text.
 */
package com.anzhi.sdk.middle.util;

import java.security.MessageDigest;

public final class MD5 {

	private MD5() {
	}

	public static String encodeToString(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

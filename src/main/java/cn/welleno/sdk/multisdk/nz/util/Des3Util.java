package cn.welleno.sdk.multisdk.nz.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES of the AnZhi pay request: the app secret, cut or zero-padded to 24 bytes, is the key;
 * the result is Base64.
 */
public class Des3Util {

	public static String encrypt(String plainText, String secretKey) {
		try {
			byte[] key = Arrays.copyOf(secretKey.getBytes("UTF-8"), 24);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

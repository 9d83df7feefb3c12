/*
 * Produces lowercase hexadecimal MD5 digests of strings: md5 hashes the string's default-charset
 * bytes and hands the 16-byte digest to encodeHex, which turns it into 32 characters.
 */
package cn.welleno.sdk.multisdk._JJ.utils;

import java.security.MessageDigest;

public class MD5Utils {
    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};

    public static char[] encodeHex(byte[] data) {
        int l = data.length;
        char[] out = new char[l << 1];
        // Output will be 2 times bigger than input

        for (int i = 0, j = 0; i < l; i++) {

            // The mask is applied before the shift, so the byte's sign bits never reach the index:
            // byte 0x3C gives '3' here and 'c' below, and 0xFF gives "ff".
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            // Shift so that we don't have to use negative numbers in the array

            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return out;
    }

    public static String md5(String data) {
        // Null input returns null rather than a hash.
        if (data == null) {
            return null;
        }
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(data.getBytes());
            byte[] digest = digester.digest();

            return new String(encodeHex(digest));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

/*
 * Converts between byte arrays and Base64 text with the standard alphabet, using a lookup table
 * built once when the class loads. Decoding skips any character outside the table, including '=',
 * so padding, whitespace and line breaks are ignored. Encoding pads the final group with '='.
 */
package cn.welleno.sdk.multisdk.huawei;

public class Base64Util {
	private static char[] alphabet = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"+ "+/=") .toCharArray();

	/**
	 * Maps each char below 256 to its 6-bit value, or -1 when it is not a Base64 digit; decode
	 * relies on the -1 entries to skip characters.
	 */
	private static byte[] codes = new byte[256];

	static {
		for (int i = 0; i < 256; i++){
			codes[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++){
			codes[i] = (byte) (i - 'A');
		}
		for (int i = 'a'; i <= 'z'; i++){
			codes[i] = (byte) (i + 26 - 'a');
		}
		for (int i = '0'; i <= '9'; i++){
			codes[i] = (byte) (i + 52 - '0');
		}
		codes['+'] = 62;
		codes['/'] = 63;
	}
	
	public static byte[] decode(String s) {
		// Counts only valid digits; e.g. "QUI=" gives len 3, so out gets 0*3 + 2 = 2 bytes (18
		// bits), and a lone leftover digit adds no byte.
		int len = s.length();
		for (int i = 0; i < s.length(); i++){
			if (s.charAt(i) > 255 || codes[s.charAt(i)] < 0){
				len--;
			}
		}
		byte[]     out = new byte[(len / 4) * 3 + ((len % 4 == 3) ? 2 : 0)+ ((len % 4 == 2) ? 1 : 0)];
		int shift = 0;
		int accum = 0;
		int index = 0;
		for (int i = 0; i < s.length(); i++){
			int value = ((s.charAt(i) > 255) ? -1 : codes[s.charAt(i)]);
			if (value >= 0) {
				accum <<= 6;
				shift += 6;
				accum |= value;
				// A byte is emitted every time 8 or more bits have built up; the remaining low
				// bits stay in accum for the next digit.
				if (shift >= 8) {
					shift -= 8;
					out[index++] = (byte) ((accum >> shift) & 255);
				}
			}
		}
		if (index != out.length){
			return new byte[0];
		}
		return out;
	}

	public static String encode(byte[] data) {
		return encode(data, data.length);
	}

	public static String encode(byte[] data, int dataLen) {
		// Every started 3-byte group becomes 4 chars; e.g. dataLen 4 gives 8 chars, the last two
		// being '=' (alphabet[64]).
		char[] out = new char[((dataLen + 2) / 3) * 4];
		for (int i = 0, index = 0; i < dataLen; i += 3, index += 4) {
			boolean quad = false;
			boolean     trip = false;

			int val = (0xFF & (int) data[i]);
			val <<= 8;
			if ((i + 1) < dataLen) {
				val |= (0xFF & (int) data[i+1]);
				// trip means a second byte exists, so the third char holds data rather than '=';
				// quad does the same for the fourth char.
				trip = true;
			}
			val <<= 8;
			if ((i + 2) < dataLen) {
				val |= (0xFF & (int) data[i+2]);
				quad = true;
			}
			out[index+3] = alphabet[(quad ? (val & 0x3F) : 64)];
			val >>= 6;
			out[index+2] = alphabet[(trip ? (val & 0x3F) : 64)];
			val >>= 6;
			out[index+1] = alphabet[val & 0x3F];
			val >>= 6;
			out[index+0] = alphabet[val & 0x3F];
		}
		return new String(out);
	}
	
}

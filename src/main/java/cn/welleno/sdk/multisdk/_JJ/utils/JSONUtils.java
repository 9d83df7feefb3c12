/*
 * Builds JSON from a string map and reads string or int values from it, giving back the caller's
 * default when the source is null, the key is missing or the value cannot be used. The text
 * overload parses first and then reuses the JSONObject overload.
 */
package cn.welleno.sdk.multisdk._JJ.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the JJ channel: values read with a default when missing or unreadable.
 */
public class JSONUtils {

	public static JSONObject createJSON(Map<String, String> map) {
		return new JSONObject(map);
	}

	public static String JSONToString(JSONObject json) {
		return json == null ? null : json.toString();
	}

	/**
	 * Null text and text that does not parse both give def: for "{" with any key the answer is
	 * def.
	 */
	public static String getString(String json, String key, String def) {
		try {
			return getString(new JSONObject(json), key, def);
		} catch (JSONException | NullPointerException e) {
			return def;
		}
	}

	public static String getString(JSONObject json, String key, String def) {
		// optString turns a non-string value into text, so a stored 5 reads as "5"; a missing key
		// gives def.
		return json == null ? def : json.optString(key, def);
	}

	public static int getInt(JSONObject json, String key, int def) {
		// optInt accepts numbers and numeric strings, so 7.9 and "7" both read as 7; anything else
		// gives def.
		return json == null ? def : json.optInt(key, def);
	}
}

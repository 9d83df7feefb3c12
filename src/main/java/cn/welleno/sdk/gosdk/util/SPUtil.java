package cn.welleno.sdk.gosdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welleno.sdk.gosdk.bean.UserInfoBean;

/**
 * Shared preferences of the SDK: plain values in the "GoGameSDK" file, named files through
 * saveSysMap / getSysShare, and the last house account logged in, kept under a key.
 */
public class SPUtil {

	private static final String FILE = "GoGameSDK";

	public static SharedPreferences getSysShare(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void saveSysMap(Context context, String name, String key, String value) {
		getSysShare(context, name).edit().putString(key, value).commit();
	}

	public static void save(Context context, String key, String value) {
		saveSysMap(context, FILE, key, value);
	}

	public static String get(Context context, String key) {
		return getSysShare(context, FILE).getString(key, null);
	}

	public static void saveUserInfo(Context context, UserInfoBean userInfo, String key) {
		getSysShare(context, FILE).edit().putString(key + "_userId", userInfo.getUserId())
				.putString(key, userInfo.getAccount()).putString(key + "_password", userInfo.getPassword())
				.putString(key + "_loginTime", userInfo.getLoginTime()).commit();
	}

	/** The account saved under key, or null when none was saved. */
	public static UserInfoBean getUserInfo(Context context, String key) {
		SharedPreferences sp = getSysShare(context, FILE);
		if (sp.getString(key, null) == null) {
			return null;
		}
		return new UserInfoBean(sp.getString(key + "_userId", null), sp.getString(key, null),
				sp.getString(key + "_password", null), sp.getString(key + "_loginTime", null));
	}
}

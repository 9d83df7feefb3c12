package cn.welleno.sdk.gosdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.api.GoGameApplication;
import cn.welleno.api.GoGameSDK;
import cn.welleno.sdk.multisdk._JJ.utils.MD5Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Logging, messages, config files and phone facts used all over the SDK. The phone facts are read
 * through the running GoGameApplication and are empty when it or the permission is missing.
 */
public class Utils {

	public static final int DEBUG = Log.DEBUG;

	public static final int ERROE = Log.ERROR;

	/** Logs when debug logging is on; errors are always logged. */
	public static void showLog(int level, String tag, String msg) {
		if (level >= ERROE || GoGameSDK.isDebugLog()) {
			Log.println(level, tag, String.valueOf(msg));
		}
	}

	/** Logs request data, which holds signatures, only while debug logging is on. */
	public static void showPriLog(int level, String tag, String msg) {
		if (GoGameSDK.isDebugLog()) {
			Log.println(level, tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		showLog(DEBUG, tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void showMsg(Context context, String msg) {
		showLog(DEBUG, "GoGameSDK", msg);
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isLand(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** Loads a properties file from the app's assets, or null when it can't be read. */
	public static Properties getProperties(Context context, String fileName) {
		Properties pro = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				pro.load(in);
			} finally {
				in.close();
			}
			return pro;
		} catch (IOException e) {
			showLog(ERROE, "GoGameSDK", "read " + fileName + " fail: " + e.getMessage());
			return null;
		}
	}

	/** The application meta-data value under key, or "" when it is missing. */
	public static String getChannelCode(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null && meta.get(key) != null) {
				return String.valueOf(meta.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			showLog(ERROE, "GoGameSDK", e.getMessage());
		}
		return "";
	}

	public static String getPhoneScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	private static TelephonyManager telephony() {
		Context context = GoGameApplication.getsInstance();
		return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getIMEI() {
		try {
			TelephonyManager tm = telephony();
			return tm == null || tm.getDeviceId() == null ? "" : tm.getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getIMSI() {
		try {
			TelephonyManager tm = telephony();
			return tm == null || tm.getSubscriberId() == null ? "" : tm.getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getICCIC() {
		try {
			TelephonyManager tm = telephony();
			return tm == null || tm.getSimSerialNumber() == null ? "" : tm.getSimSerialNumber();
		} catch (SecurityException e) {
			return "";
		}
	}

	@SuppressLint("HardwareIds")
	public static String getMacAddr() {
		Context context = GoGameApplication.getsInstance();
		if (context == null) {
			return "";
		}
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
		return mac == null ? "" : mac;
	}

	/** MD5 of the phone's ids, naming this phone to the backend. */
	public static String getPhoneCode() {
		return getMD5(getIMEI() + getIMSI() + getICCIC() + getMacAddr() + android.os.Build.SERIAL);
	}

	public static String getMD5(String text) {
		return MD5Utils.md5(text);
	}
}

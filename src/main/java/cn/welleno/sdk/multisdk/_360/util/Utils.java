/*
 * Reports two device states: whether any network is connected or connecting, and whether the
 * current configuration is landscape. Both methods are static, keep no state and return false when
 * they cannot tell.
 */
package cn.welleno.sdk.multisdk._360.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	public static boolean isNetAvailable(Context context) {
		boolean available = false;
		// Any Throwable from the service lookup or the scan is swallowed, so the method returns
		// false instead of throwing.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {

			} else {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					// The scan stops at the first interface that is connected or connecting. A
					// null array leaves the result false.
					for (NetworkInfo networkInfo : info) {
						if (networkInfo.isConnectedOrConnecting()) {
							available = true;
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return available;
	}

	/**
	 * 判断横竖屏
	 * 
	 * @param context
	 * @return true-横屏
	 */
	public static boolean isScreenLandscape(Context context) {
		boolean isLandscape = false;
		// A null context, a null configuration or any orientation other than landscape all give
		// false.
		if (context != null) {
			Configuration config = context.getResources().getConfiguration();
			if (config != null
					&& config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				isLandscape = true;
			}
		}
		return isLandscape;
	}
}

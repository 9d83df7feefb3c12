/*
 * Stand-in for Samsung's notice SDK: the signed parameters of a notice request.
 */
package com.samsung.sdk.notice.main;

import com.samsung.sdk.main.IAppPayOrderUtils;

public final class SamsungNoticeSignUtils {
	private SamsungNoticeSignUtils() {
	}

	public static String getNoticeParams(String appId, String packageName, String appSecret) {
		return IAppPayOrderUtils.getLoginParams(appId, packageName, appSecret);
	}
}

/*
 * Stand-in for Samsung's notice SDK: there is no notice to show, so the login notice closes at
 * once and the quit notice answers quit (2).
 */
package com.samsung.sdk.notice;

import android.app.Activity;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;

public final class SamsungNoticeSdk {
	private SamsungNoticeSdk() {
	}

	public static void showLoginNotice(Activity activity, String appId, String params,
			SamsungNoticeLoginCallback callback) {
		callback.noticeLoginCallBack(0, "");
	}

	public static void showQuitNotice(Activity activity, SamsungNoticeQuitCallback callback) {
		callback.noticeQuitCallBack(2, "quit");
	}
}

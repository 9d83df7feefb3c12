/*
 * Stand-in for Samsung's notice SDK: the notice after sign-in was closed.
 */
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeLoginCallback {
	void noticeLoginCallBack(int code, String reason);
}

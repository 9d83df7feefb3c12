/*
 * Stand-in for Samsung's notice SDK: the answer to the quit notice (2 is quit).
 */
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeQuitCallback {
	void noticeQuitCallBack(int state, String msg);
}

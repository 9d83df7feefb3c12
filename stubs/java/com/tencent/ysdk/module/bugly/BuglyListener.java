/*
 * Stand-in for Tencent's YSDK: extra data a game adds to crash reports.
 */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	String OnCrashExtMessageNotify();

	byte[] OnCrashExtDataNotify();
}

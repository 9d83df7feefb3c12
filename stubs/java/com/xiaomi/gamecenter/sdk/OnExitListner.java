/*
 * Stand-in for Xiaomi's game SDK: the answer to leaving (10001 is leave).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}

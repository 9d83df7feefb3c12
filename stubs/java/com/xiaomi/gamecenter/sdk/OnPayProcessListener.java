/*
 * Stand-in for Xiaomi's game SDK: the answer to a payment (0 paid, -18004 cancelled).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}

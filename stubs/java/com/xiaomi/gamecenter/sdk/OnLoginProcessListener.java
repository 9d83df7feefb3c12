/*
 * Stand-in for Xiaomi's game SDK: the answer to sign-in (0 signed in, -12 cancelled).
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo info);
}

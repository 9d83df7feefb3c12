/*
 * Stand-in for Xiaomi's game SDK: init finished.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> loginMethods, int code);
}

/*
 * Stand-in for Huawei HMS Agent: the answer to an update check.
 */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
	void onResult(int retCode);
}

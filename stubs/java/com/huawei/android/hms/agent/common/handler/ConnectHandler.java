/*
 * Stand-in for Huawei HMS Agent: the answer to connecting (0 connected).
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
	void onConnect(int retCode);
}

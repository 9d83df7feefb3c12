/*
 * Stand-in for Huawei HMS Agent: the answer to saving role data.
 */
package com.huawei.android.hms.agent.game.handler;

public interface SaveInfoHandler {
	void onResult(int retCode);
}

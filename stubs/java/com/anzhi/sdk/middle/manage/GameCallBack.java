/*
 * Stand-in for the Anzhi SDK: the one callback through which AnzhiSDK reports every event, told
 * apart by state (0 login, 1 switch account, 2 pay, 3 init done, 4 exit).
 */
package com.anzhi.sdk.middle.manage;

public interface GameCallBack {
	void callBack(int state, String stateMsg);
}

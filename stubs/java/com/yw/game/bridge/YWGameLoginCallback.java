/*
 * Stand-in for the Yuewen (YW) game SDK: the login callback, given the login code (token).
 */
package com.yw.game.bridge;

public interface YWGameLoginCallback {
	void loginResultCallBack(String code);
}

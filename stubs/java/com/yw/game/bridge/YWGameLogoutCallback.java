/*
 * Stand-in for the Yuewen (YW) game SDK: the logout callbacks.
 */
package com.yw.game.bridge;

public interface YWGameLogoutCallback {
	void logoutSuccessed();

	void logoutError(String error);

	void logoutCanceled();
}

/*
 * Stand-in for the Youtuan platform SDK: the login view's callback (107 logged in, 104 account
 * switched, 103 cancelled).
 */
package com.youtuan.platform.open;

public interface YTLoginListener {
	void callback(int code, YTLogin ytLogin);
}

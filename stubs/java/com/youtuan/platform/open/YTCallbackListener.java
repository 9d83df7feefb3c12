/*
 * Stand-in for the Youtuan platform SDK: a result-code callback (200 init success, 100 network
 * error, 101 server busy, 102 auth failed, 105 not paid, 106 paid).
 */
package com.youtuan.platform.open;

public interface YTCallbackListener {
	void callback(int code);
}

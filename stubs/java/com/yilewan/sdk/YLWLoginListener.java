/*
 * Stand-in for the Yilewan game SDK: the login listener; onLoginFailed gives
 * YLWSdk.ERROR_CANCEL when the player backed out.
 */
package com.yilewan.sdk;

public interface YLWLoginListener {
	void onLoginSuccess(String uid, String token);

	void onLoginFailed(int code, String msg);
}

/*
 * Stand-in for the GG (iplay JOSdk) SDK: the login result listener.
 */
package com.iplay.josdk.interfaces;

public interface LoginListener {
	void onSuccess(int code, String token);

	void onFail(int code, String message);
}

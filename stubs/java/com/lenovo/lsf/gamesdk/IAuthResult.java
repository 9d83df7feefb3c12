/*
 * Stand-in for Lenovo's game SDK: the answer to sign-in or quit.
 */
package com.lenovo.lsf.gamesdk;

public interface IAuthResult {
	void onFinished(boolean result, String data);
}

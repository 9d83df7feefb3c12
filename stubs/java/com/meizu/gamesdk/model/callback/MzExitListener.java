/*
 * Stand-in for Meizu's game SDK: the answer to leaving (code 1 is leave).
 */
package com.meizu.gamesdk.model.callback;

public interface MzExitListener {
	void callback(int code, String msg);
}

/*
 * Stand-in for the Yilewan game SDK: told when the player has left the account.
 */
package com.yilewan.sdk;

public interface YLWExitListener {
	void onExit();
}

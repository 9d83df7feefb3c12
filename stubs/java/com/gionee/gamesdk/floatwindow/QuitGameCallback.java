/*
 * Stand-in for Gionee's (Amigo) game SDK: the answer to leaving.
 */
package com.gionee.gamesdk.floatwindow;

public interface QuitGameCallback {
	void onQuit();

	void onCancel();
}

/*
 * Stand-in for the Yuewen (YW) game SDK: the init result callback.
 */
package com.yw.game.bridge;

public interface IInitCallback {
	void initCompleted(boolean result);
}

/*
 * Stand-in for the 360 game-center SDK: receives the JSON result of a screen the game opened.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}

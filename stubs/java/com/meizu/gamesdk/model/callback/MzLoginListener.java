/*
 * Stand-in for Meizu's game SDK: the answer to sign-in (0 signed in, 2 cancelled).
 */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
	void onLoginResult(int code, MzAccountInfo info, String errorMsg);
}

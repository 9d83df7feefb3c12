/*
 * Stand-in for the OPPO game-center SDK: the callback of its login, token, user-info, report and
 * pay calls.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);
}

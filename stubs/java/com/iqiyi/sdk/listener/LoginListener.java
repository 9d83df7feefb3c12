/*
 * Stand-in for the iQiyi game SDK: the account listener; loginResult code 1 with a user is a
 * login, other codes a failed or cancelled one.
 */
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {
	void loginResult(int code, GameUser user);

	void exitGame();

	void changeAccountCancle();

	void logout();
}

/*
 * Stand-in for the yaoyue release SDK: every answer of the SDK to the game. onError's mode is 1
 * for init, 2 for a message to show (a cancelled sign-in), 3 for payment.
 */
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
	void createRoleSuccess();

	void exitSuccess();

	void initSuccess();

	void loginSuccess(UserInfoModel userInfoModel);

	void logoutSuccess();

	void onError(int mode, String message);

	void paySuccess(String respond);

	void setGameInfoSuccess(String loginTime);
}

/*
 * Stand-in for the Papa (papa91) SDK: told when login has finished.
 */
package com.papa91.pay.callback;

import com.papa91.pay.pa.business.LoginResult;

public interface PPLoginCallBack {
	void onLoginFinish(LoginResult loginResult);
}

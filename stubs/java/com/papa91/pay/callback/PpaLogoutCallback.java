/*
 * Stand-in for the Papa (papa91) SDK: told when logout has finished.
 */
package com.papa91.pay.callback;

import com.papa91.pay.pa.dto.LogoutResult;

public interface PpaLogoutCallback {
	void onLoginOut(LogoutResult result);
}

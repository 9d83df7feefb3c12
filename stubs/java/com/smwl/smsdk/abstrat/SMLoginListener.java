/*
 * Stand-in for the X7 (smwl) game SDK: the answers to sign-in and to a later sign-out.
 */
package com.smwl.smsdk.abstrat;

import com.smwl.smsdk.bean.SMUserInfo;

public interface SMLoginListener {
	void onLoginSuccess(SMUserInfo userInfo);

	void onLoginFailed(String reason);

	void onLoginCancell(String reason);

	void onLogoutSuccess();
}

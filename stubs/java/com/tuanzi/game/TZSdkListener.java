/*
 * Stand-in for the TuanZi game SDK: the one listener TZGameSDK reports to. Pay codes are
 * TZGameSDK.PAY_SUCCESS, PAY_CANCEL and PAY_FAIL.
 */
package com.tuanzi.game;

public interface TZSdkListener {
	void onInitResult(boolean success);

	void onLoginSuccess(TZUser user);

	void onLoginCancel();

	void onPayResult(int code, String msg);

	void onLogout();
}

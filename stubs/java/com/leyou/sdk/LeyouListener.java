/*
 * Stand-in for the Leyou game SDK: the one listener LeyouSDK reports to. Codes are
 * LeyouSDK.CODE_SUCCESS, CODE_FAIL and CODE_CANCEL.
 */
package com.leyou.sdk;

public interface LeyouListener {
	void onInitResult(int code);

	void onLoginResult(int code, String uid, String token);

	void onPayResult(int code, String msg);

	void onLogout();
}

/*
 * Stand-in for vivo's union SDK: sign-in, cancelled sign-in and sign-out.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String vivoUsername, String openId, String authToken);

	void onVivoAccountLoginCancel();

	void onVivoAccountLogout(int code);
}

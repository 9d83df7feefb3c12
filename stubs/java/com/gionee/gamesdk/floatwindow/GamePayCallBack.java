/*
 * Stand-in for Gionee's (Amigo) game SDK: the steps of one payment.
 */
package com.gionee.gamesdk.floatwindow;

public interface GamePayCallBack {
	void onCreateOrderSuccess(String orderNo);

	void onPayFail(Exception e);

	void onPaySuccess();
}

/*
 * Stand-in for the Yilewan game SDK: the pay listener; onPayFailed gives YLWSdk.ERROR_CANCEL
 * when the player did not pay.
 */
package com.yilewan.sdk;

public interface YLWPayListener {
	void onPaySuccess(String orderId);

	void onPayFailed(int code, String msg);
}

/*
 * Stand-in for Samsung's (iAppPay) game SDK: the answer to a payment (0 paid, 2 failed,
 * 3 cancelled).
 */
package com.samsung.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}

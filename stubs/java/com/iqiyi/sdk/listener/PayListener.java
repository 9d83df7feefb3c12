/*
 * Stand-in for the iQiyi game SDK: the payment listener; paymentResult 2 is paid, anything else
 * is not.
 */
package com.iqiyi.sdk.listener;

public interface PayListener {
	void leavePlatform();

	void paymentResult(int result);
}

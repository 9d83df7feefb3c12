/*
 * Stand-in for the X7 (smwl) game SDK: the answer to a payment.
 */
package com.smwl.smsdk.abstrat;

public interface SMPayListener {
	void onPaySuccess(Object result);

	void onPayFailed(Object result);

	void onPayCancell(Object result);
}

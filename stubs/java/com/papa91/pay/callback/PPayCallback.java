/*
 * Stand-in for the Papa (papa91) SDK: told the result code of a payment (5000 paid, 5001 failed).
 */
package com.papa91.pay.callback;

public interface PPayCallback {
	void onPayFinished(int result);
}

/*
 * Stand-in for Coolpad's pay SDK: a payment's status (0 paid, -1 failed, -2 cancelled).
 */
package com.yulong.android.paysdk.base.common;

public class CoolPayResult {
	private final int status;
	private final String result;

	public CoolPayResult(int status, String result) {
		this.status = status;
		this.result = result;
	}

	public int getResultStatus() {
		return status;
	}

	public String getResult() {
		return result;
	}
}

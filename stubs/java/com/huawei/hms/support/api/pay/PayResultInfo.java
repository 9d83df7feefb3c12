/*
 * Stand-in for Huawei HMS: a payment's result.
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
	private final int returnCode;
	private final String errMsg;

	public PayResultInfo(int returnCode, String errMsg) {
		this.returnCode = returnCode;
		this.errMsg = errMsg;
	}

	public String getErrMsg() {
		return errMsg;
	}

	@Override
	public String toString() {
		return "PayResultInfo{returnCode=" + returnCode + ", errMsg=" + errMsg + "}";
	}
}

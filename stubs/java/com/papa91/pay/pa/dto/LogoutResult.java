/*
 * Stand-in for the Papa (papa91) SDK: logout result; code 1001 is success.
 */
package com.papa91.pay.pa.dto;

public class LogoutResult {

	private final int code;

	public LogoutResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

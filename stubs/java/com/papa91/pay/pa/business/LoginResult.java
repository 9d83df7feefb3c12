/*
 * Stand-in for the Papa (papa91) SDK: login result. Codes: 1001 success, 1002 failure,
 * 1003 cancelled, 8888 login before init.
 */
package com.papa91.pay.pa.business;

public class LoginResult {

	private final int code;
	private final int openUid;
	private final String token;
	private final String message;

	LoginResult(int code, int openUid, String token, String message) {
		this.code = code;
		this.openUid = openUid;
		this.token = token;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public int getOpenUid() {
		return openUid;
	}

	public String getToken() {
		return token;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "LoginResult{code=" + code + ", openUid=" + openUid + ", message=" + message + "}";
	}
}

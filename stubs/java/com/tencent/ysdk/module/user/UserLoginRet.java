/*
 * Stand-in for Tencent's YSDK: a sign-in result (flag 0 is success) with the user's open id and
 * tokens; platform 1 is QQ, 2 WeChat.
 */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
	public int flag = -1;
	public String msg = "";
	public int platform;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public String accessToken = "";
	public String payToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}

	public void copyTo(UserLoginRet other) {
		other.flag = flag;
		other.msg = msg;
		other.platform = platform;
		other.open_id = open_id;
		other.pf = pf;
		other.pf_key = pf_key;
		other.accessToken = accessToken;
		other.payToken = payToken;
	}

	@Override
	public String toString() {
		return "UserLoginRet{flag=" + flag + ", msg=" + msg + ", platform=" + platform + ", open_id=" + open_id + "}";
	}
}

/*
 * Stand-in for Tencent's YSDK: a pay result; ret 0 means payState tells the outcome, else flag.
 */
package com.tencent.ysdk.module.pay;

public class PayRet {
	public int ret;
	public int flag;
	public String msg = "";
	public int payState = -1;
	public int realSaveNum;
	public int payChannel;
	public int provideState;
	public String extendInfo = "";

	@Override
	public String toString() {
		return "PayRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", extendInfo=" + extendInfo + "}";
	}
}

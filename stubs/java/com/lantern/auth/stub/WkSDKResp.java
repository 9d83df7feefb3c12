/*
 * Stand-in for the WiFi master key (Lantern) SDK: the answer that the SDK sends back to the game's
 * entry activity in an intent. mWhat is "login" or "pay", mRetCode 0 for success, mData the
 * authorisation code of a login or the message of a payment.
 */
package com.lantern.auth.stub;

import android.content.Intent;

public class WkSDKResp {

	private static final String EXTRA_WHAT = "wk_resp_what";
	private static final String EXTRA_RET_CODE = "wk_resp_ret_code";
	private static final String EXTRA_DATA = "wk_resp_data";

	public String mWhat;
	public int mRetCode;
	public String mData;

	public WkSDKResp(String what, int retCode, String data) {
		mWhat = what;
		mRetCode = retCode;
		mData = data;
	}

	/** Used by the stand-in's own sending side to put an answer into the intent. */
	public Intent encode(Intent intent) {
		return intent.putExtra(EXTRA_WHAT, mWhat).putExtra(EXTRA_RET_CODE, mRetCode).putExtra(EXTRA_DATA, mData);
	}

	public static WkSDKResp decode(Intent intent) {
		if (intent == null) {
			return new WkSDKResp(null, -1, null);
		}
		return new WkSDKResp(intent.getStringExtra(EXTRA_WHAT), intent.getIntExtra(EXTRA_RET_CODE, -1),
				intent.getStringExtra(EXTRA_DATA));
	}

	@Override
	public String toString() {
		return "WkSDKResp{what=" + mWhat + ", retCode=" + mRetCode + ", data=" + mData + "}";
	}
}

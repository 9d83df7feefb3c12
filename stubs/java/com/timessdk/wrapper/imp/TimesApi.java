/*
 * Stand-in for the Times wrapper SDK: init, sign-in, account switch, pay (always unpaid: code 12)
 * and the exit dialog, all in standin.WrapperSdk; results go to the listener by code.
 */
package com.timessdk.wrapper.imp;

import com.haojiesdk.wrapper.bean.HJOrderInfo;
import com.haojiesdk.wrapper.bean.HJUserInfo;

import standin.WrapperSdk;

public class TimesApi extends WrapperSdk<HJUserInfo, HJOrderInfo> {
	private static final TimesApi API = new TimesApi();

	private TimesApi() {
		super("Times");
	}

	public static TimesApi getInstance() {
		return API;
	}

	@Override
	protected HJUserInfo user(String userId, String token) {
		return new HJUserInfo(userId, token);
	}

	@Override
	protected HJOrderInfo order(String payExt) {
		return new HJOrderInfo(payExt);
	}
}

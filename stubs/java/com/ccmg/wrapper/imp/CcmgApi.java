/*
 * Stand-in for the Ccmg wrapper SDK: init, sign-in, account switch, pay (always unpaid: code 12)
 * and the exit dialog, all in standin.WrapperSdk; results go to the listener by code.
 */
package com.ccmg.wrapper.imp;

import com.ccmggame.wrapper.bean.OrderInfo;
import com.ccmggame.wrapper.bean.UserInfo;

import standin.WrapperSdk;

public class CcmgApi extends WrapperSdk<UserInfo, OrderInfo> {
	private static final CcmgApi API = new CcmgApi();

	private CcmgApi() {
		super("Ccmg");
	}

	public static CcmgApi getInstance() {
		return API;
	}

	@Override
	protected UserInfo user(String userId, String token) {
		return new UserInfo(userId, token);
	}

	@Override
	protected OrderInfo order(String payExt) {
		return new OrderInfo(payExt);
	}
}

/*
 * Stand-in for the Ccmg wrapper SDK: the signed-in user (standin.WrapperSdk).
 */
package com.ccmggame.wrapper.bean;

import standin.WrapperSdk;

public class UserInfo extends WrapperSdk.User {
	public UserInfo(String userId, String token) {
		super(userId, token);
	}
}

/*
 * Stand-in for the Times (haojie) wrapper SDK: the signed-in user (standin.WrapperSdk).
 */
package com.haojiesdk.wrapper.bean;

import standin.WrapperSdk;

public class HJUserInfo extends WrapperSdk.User {
	public HJUserInfo(String userId, String token) {
		super(userId, token);
	}
}

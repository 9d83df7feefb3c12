/*
 * Stand-in for the Ccmg wrapper SDK: the order that a pay result is about (standin.WrapperSdk).
 */
package com.ccmggame.wrapper.bean;

import standin.WrapperSdk;

public class OrderInfo extends WrapperSdk.Order {
	public OrderInfo(String payExt) {
		super(payExt);
	}
}

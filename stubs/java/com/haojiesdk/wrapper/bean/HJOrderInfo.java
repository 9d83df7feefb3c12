/*
 * Stand-in for the Times (haojie) wrapper SDK: the order that a pay result is about (standin.WrapperSdk).
 */
package com.haojiesdk.wrapper.bean;

import standin.WrapperSdk;

public class HJOrderInfo extends WrapperSdk.Order {
	public HJOrderInfo(String payExt) {
		super(payExt);
	}
}

/*
 * Stand-in for the Ccmg wrapper SDK: the order that a pay result is about.
 */
package com.ccmggame.wrapper.bean;

public class OrderInfo {
	private final String payExt;

	public OrderInfo(String payExt) {
		this.payExt = payExt;
	}

	@Override
	public String toString() {
		return "payExt=" + payExt;
	}
}

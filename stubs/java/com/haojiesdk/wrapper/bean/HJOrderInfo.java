/*
 * Stand-in for the Times (haojie) wrapper SDK: the order that a pay result is about.
 */
package com.haojiesdk.wrapper.bean;

public class HJOrderInfo {
	private final String payExt;

	public HJOrderInfo(String payExt) {
		this.payExt = payExt;
	}

	@Override
	public String toString() {
		return "payExt=" + payExt;
	}
}

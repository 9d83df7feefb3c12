/*
 * Stand-in for the Tcy (ct108) SDK: the order handed to TcyOpenApi.payForProduct.
 */
package com.ct108.plugin;

public class TcyBusinessContent {

	private String outOrderNo;
	private int price;
	private int userId;
	private String productName;

	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Override
	public String toString() {
		return outOrderNo + " " + productName + " " + price + " fen for user " + userId;
	}
}

/*
 * Stand-in for Coolpad's pay SDK: one order, price in fen.
 */
package com.yulong.android.paysdk.base.common;

public class PayInfo {
	private String appId;
	private String payKey;
	private int point;
	private String cpPrivate;
	private int price;
	private String name;
	private int quantity;
	private String cpOrder;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setCpPrivate(String cpPrivate) {
		this.cpPrivate = cpPrivate;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setCpOrder(String cpOrder) {
		this.cpOrder = cpOrder;
	}

	public String getCpOrder() {
		return cpOrder;
	}

	@Override
	public String toString() {
		return "PayInfo{appId=" + appId + ", point=" + point + ", cpPrivate=" + cpPrivate + ", price="
				+ price + ", name=" + name + ", quantity=" + quantity + ", cpOrder=" + cpOrder + "}";
	}
}

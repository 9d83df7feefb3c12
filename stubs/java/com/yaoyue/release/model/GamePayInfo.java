/*
 * Stand-in for the yaoyue release SDK: one order.
 */
package com.yaoyue.release.model;

public class GamePayInfo {
	String money;
	String cpOrderId;
	String notifyUrl;
	String extInfo;
	String productId;
	String productName;
	int productCount;
	String sign;

	public void setMoney(String money) {
		this.money = money;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getSign() {
		return sign;
	}
}

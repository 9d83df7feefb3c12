/*
 * Stand-in for the Times (haojie) wrapper SDK: one order.
 */
package com.haojiesdk.wrapper.bean;

import java.math.BigDecimal;

public class HJPayInfo {
	BigDecimal moneyAmount;
	String productName;
	String productDesc;
	String payExt;
	String notifyUri;
	String cpInfo;
	String appUserId;
	String appUserName;
	String appUserLevel;
	String serverId;
	String appName;

	public void setMoneyAmount(BigDecimal moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setPayExt(String payExt) {
		this.payExt = payExt;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public void setAppUserLevel(String appUserLevel) {
		this.appUserLevel = appUserLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPayExt() {
		return payExt;
	}

	public BigDecimal getMoneyAmount() {
		return moneyAmount;
	}
}

/*
 * Stand-in for the OPPO game-center SDK: one order to pay, with the price in fen.
 */
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
	private final String order;
	private final String attach;
	private final int amount;
	private String productName;
	private String productDesc;
	private String callbackUrl;
	private boolean showCpSmsChannel;

	public PayInfo(String order, String attach, int amount) {
		this.order = order;
		this.attach = attach;
		this.amount = amount;
	}

	public String getOrder() {
		return order;
	}

	public int getAmount() {
		return amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setShowCpSmsChannel(boolean showCpSmsChannel) {
		this.showCpSmsChannel = showCpSmsChannel;
	}

	@Override
	public String toString() {
		return "PayInfo{order=" + order + ", attach=" + attach + ", amount=" + amount
				+ ", productName=" + productName + ", productDesc=" + productDesc
				+ ", callbackUrl=" + callbackUrl + ", showCpSmsChannel=" + showCpSmsChannel + "}";
	}
}

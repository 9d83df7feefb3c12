/*
 * Stand-in for the Yeshen (bignox) SDK: one order the game asks the SDK to bill (amount in fen).
 */
package com.bignox.sdk.export.entity;

public class KSConsumeEntity {

	private String goodsTitle;
	private String goodsOrderId;
	private String privateInfo;
	private long orderCoin;
	private String notifyUrl;

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public void setGoodsOrderId(String goodsOrderId) {
		this.goodsOrderId = goodsOrderId;
	}

	public String getGoodsOrderId() {
		return goodsOrderId;
	}

	public void setPrivateInfo(String privateInfo) {
		this.privateInfo = privateInfo;
	}

	public void setOrderCoin(long orderCoin) {
		this.orderCoin = orderCoin;
	}

	public long getOrderCoin() {
		return orderCoin;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	@Override
	public String toString() {
		return "KSConsumeEntity{order=" + goodsOrderId + ", title=" + goodsTitle + ", coin=" + orderCoin + "}";
	}
}

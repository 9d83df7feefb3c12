/*
 * Stand-in for Meizu's game SDK: one order, handed to the billing call as a Bundle.
 */
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

public class MzBuyInfo {
	private final Bundle bundle = new Bundle();

	private MzBuyInfo put(String key, String value) {
		bundle.putString(key, value);
		return this;
	}

	public MzBuyInfo setBuyCount(int value) {
		return put("buy_amount", String.valueOf(value));
	}

	public MzBuyInfo setCpUserInfo(String value) {
		return put("user_info", value);
	}

	public MzBuyInfo setOrderAmount(String value) {
		return put("total_price", value);
	}

	public MzBuyInfo setOrderId(String value) {
		return put("cp_order_id", value);
	}

	public MzBuyInfo setPerPrice(String value) {
		return put("product_per_price", value);
	}

	public MzBuyInfo setProductBody(String value) {
		return put("product_body", value);
	}

	public MzBuyInfo setProductId(String value) {
		return put("product_id", value);
	}

	public MzBuyInfo setProductSubject(String value) {
		return put("product_subject", value);
	}

	public MzBuyInfo setProductUnit(String value) {
		return put("product_unit", value);
	}

	public MzBuyInfo setSign(String value) {
		return put("sign", value);
	}

	public MzBuyInfo setSignType(String value) {
		return put("sign_type", value);
	}

	public MzBuyInfo setCreateTime(long value) {
		return put("create_time", String.valueOf(value));
	}

	public MzBuyInfo setAppid(String value) {
		return put("app_id", value);
	}

	public MzBuyInfo setUserUid(String value) {
		return put("uid", value);
	}

	public MzBuyInfo setPayType(int value) {
		return put("pay_type", String.valueOf(value));
	}

	public Bundle toBundle() {
		return bundle;
	}
}

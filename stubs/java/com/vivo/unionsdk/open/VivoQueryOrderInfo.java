/*
 * Stand-in for vivo's union SDK: an order query.
 */
package com.vivo.unionsdk.open;

public class VivoQueryOrderInfo {
	final String cpOrderNumber;
	final String orderNumber;
	final String orderAmount;

	/**
	 * Only three order fields are kept. The signature, appId and cpId, which the real SDK sends
	 * with a query, are only checked for null here.
	 */
	private VivoQueryOrderInfo(Builder b) {
		cpOrderNumber = b.cpOrderNumber;
		orderNumber = b.orderNumber;
		orderAmount = b.orderAmount;
	}

	public static class Builder {
		private final String signature;
		private String appId;
		private String cpId;
		private String cpOrderNumber;
		private String orderNumber;
		private String orderAmount;

		public Builder(String signature) {
			this.signature = signature;
		}

		public Builder appId(String value) {
			appId = value;
			return this;
		}

		public Builder cpId(String value) {
			cpId = value;
			return this;
		}

		public Builder cpOrderNumber(String value) {
			cpOrderNumber = value;
			return this;
		}

		public Builder orderNumber(String value) {
			orderNumber = value;
			return this;
		}

		public Builder orderAmount(String value) {
			orderAmount = value;
			return this;
		}

		public VivoQueryOrderInfo build() {
			if (signature == null || appId == null || cpId == null) throw new IllegalArgumentException("query not signed");
			return new VivoQueryOrderInfo(this);
		}
	}
}

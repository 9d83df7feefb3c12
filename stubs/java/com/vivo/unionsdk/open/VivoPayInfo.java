/*
 * Stand-in for vivo's union SDK: one order, built field by field.
 */
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class VivoPayInfo {
	/**
	 * payV2 here reads only cpOrderNumber, transNo and orderAmount from these fields, while the
	 * real SDK sends the whole order, with its vivoSignature, to vivo.
	 */
	final Map<String, String> fields;

	private VivoPayInfo(Map<String, String> fields) {
		this.fields = fields;
	}

	@Override
	public String toString() {
		return fields.toString();
	}

	public static class Builder {
		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		private Builder set(String key, String value) {
			fields.put(key, value);
			return this;
		}

		public Builder setAppId(String value) {
			return set("appId", value);
		}

		public Builder setCpOrderNo(String value) {
			return set("cpOrderNumber", value);
		}

		public Builder setExtInfo(String value) {
			return set("extInfo", value);
		}

		public Builder setNotifyUrl(String value) {
			return set("notifyUrl", value);
		}

		public Builder setOrderAmount(String value) {
			return set("orderAmount", value);
		}

		public Builder setProductDesc(String value) {
			return set("productDesc", value);
		}

		public Builder setProductName(String value) {
			return set("productName", value);
		}

		public Builder setBalance(String value) {
			return set("balance", value);
		}

		public Builder setVipLevel(String value) {
			return set("vip", value);
		}

		public Builder setRoleLevel(String value) {
			return set("level", value);
		}

		public Builder setParty(String value) {
			return set("party", value);
		}

		public Builder setRoleId(String value) {
			return set("roleId", value);
		}

		public Builder setRoleName(String value) {
			return set("roleName", value);
		}

		public Builder setServerName(String value) {
			return set("serverName", value);
		}

		public Builder setVivoSignature(String value) {
			return set("vivoSignature", value);
		}

		public Builder setExtUid(String value) {
			return set("extUid", value);
		}

		public Builder setTransNo(String value) {
			return set("transNo", value);
		}

		public VivoPayInfo build() {
			return new VivoPayInfo(new LinkedHashMap<String, String>(fields));
		}
	}
}

/*
 * Stand-in for the X7 (smwl) game SDK: one order.
 */
package com.smwl.smsdk.bean;

public class PayInfo {
	private String extendsInfoData;
	private String gameLevel;
	private String gameRoleId;
	private String gameRoleName;
	private String gameArea;
	private String gameOrderid;
	private String gamePrice;
	private String notifyId;
	private String subject;
	private String gameSign;

	public void setExtends_info_data(String value) {
		extendsInfoData = value;
	}

	public void setGame_level(String value) {
		gameLevel = value;
	}

	public void setGame_role_id(String value) {
		gameRoleId = value;
	}

	public void setGame_role_name(String value) {
		gameRoleName = value;
	}

	public void setGame_area(String value) {
		gameArea = value;
	}

	public String getGame_area() {
		return gameArea;
	}

	public void setGame_orderid(String value) {
		gameOrderid = value;
	}

	public String getGame_orderid() {
		return gameOrderid;
	}

	public void setGame_price(String value) {
		gamePrice = value;
	}

	public String getGame_price() {
		return gamePrice;
	}

	public void setNotify_id(String value) {
		notifyId = value;
	}

	public void setSubject(String value) {
		subject = value;
	}

	public String getSubject() {
		return subject;
	}

	public void setGame_sign(String value) {
		gameSign = value;
	}
}

/*
 * Stand-in for the Papa (papa91) SDK: the fields of a payment.
 */
package com.papa91.pay.pa.business;

public class PaayArg {
	public String APP_NAME;
	public String APP_ORDER_ID;
	public String MONEY_AMOUNT;
	public String NOTIFY_URI;
	public String PRODUCT_ID;
	public String PRODUCT_NAME;
	public int APP_DISTRICT;
	public int APP_SERVER;
	public String APP_USER_ID;
	public String APP_USER_NAME;
	public int PA_OPEN_UID;
	public String APP_EXT1;
}

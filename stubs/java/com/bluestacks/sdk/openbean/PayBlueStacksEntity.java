/*
 * Stand-in for the BlueStacks SDK: the order the SDK created for a payment.
 */
package com.bluestacks.sdk.openbean;

public class PayBlueStacksEntity {
	public String orderNo;
}

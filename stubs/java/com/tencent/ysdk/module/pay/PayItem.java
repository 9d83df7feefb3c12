/*
 * Stand-in for Tencent's YSDK: the goods a game sells, price in tenths of a yuan.
 */
package com.tencent.ysdk.module.pay;

public class PayItem {
	public String id;
	public String name;
	public String desc;
	public int price;
	public int num;
}

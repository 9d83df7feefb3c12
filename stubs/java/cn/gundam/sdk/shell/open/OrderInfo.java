/*
 * Stand-in for UC's game SDK: the order that a payment event reports.
 */
package cn.gundam.sdk.shell.open;

public class OrderInfo {
	private final String orderId;
	private final String amount;

	public OrderInfo(String orderId, String amount) {
		this.orderId = orderId;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "orderId=" + orderId + ",amount=" + amount;
	}
}

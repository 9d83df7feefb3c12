/*
 * Stand-in for the JJ combined-platform SDK: told the goods detail with the pay method the player
 * chose (empty when the pay screen was closed without a choice), then the result of the order.
 */
package cn.jj.combplatlib;

public interface IPaymentCallback {
	void onCatchGoodsInfo(String goodsDetail);

	void onPayFinish(int resultCode, String resultInfo, String orderParam);
}

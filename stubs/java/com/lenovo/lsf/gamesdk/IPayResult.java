/*
 * Stand-in for Lenovo's game SDK: the answer to a payment (1001 paid, 1003 cancelled).
 */
package com.lenovo.lsf.gamesdk;

public interface IPayResult {
	void onPayResult(int resultCode, String signType, String resultInfo);
}

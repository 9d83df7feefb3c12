/*
 * Stand-in for the Yuewen (YW) game SDK: the charge callback; result 1 paid, 0 failed, -1
 * cancelled.
 */
package com.yw.game.bridge;

public interface YWGameOnlineChargeCallback {
	void rechargeCallBack(int result);
}

/*
 * Stand-in for Coolpad's pay SDK: the answer to a payment.
 */
package com.yulong.android.paysdk.base;

import com.yulong.android.paysdk.base.common.CoolPayResult;

public interface IPayResult {
	void onResult(CoolPayResult result);
}

/*
 * Stand-in for Huawei HMS Agent: the answer to a payment (0 paid, 30000 cancelled).
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
	void onResult(int retCode, PayResultInfo payInfo);
}

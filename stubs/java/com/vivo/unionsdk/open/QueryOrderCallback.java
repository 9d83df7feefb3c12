/*
 * Stand-in for vivo's union SDK: the answer to an order query (0 paid).
 */
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
	void onResult(int errorCode, OrderResultInfo orderResultInfo);
}

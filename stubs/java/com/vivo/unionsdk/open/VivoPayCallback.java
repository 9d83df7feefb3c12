/*
 * Stand-in for vivo's union SDK: the answer to a payment (0 paid, -1 cancelled, -100 timed out, other failed).
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
	void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}

/*
 * Stand-in for vivo's union SDK: a finished order that the game had not yet been told of.
 */
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
	void process(OrderResultInfo orderResultInfo);
}

/*
 * Stand-in for the Guopan (flamingo) SDK: told when a purchase has finished.
 */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
	void onPayFinish(GPPayResult result);
}

/*
 * Stand-in for the X7 (smwl) game SDK: the answer to init.
 */
package com.smwl.smsdk.abstrat;

public interface SMInitListener {
	void onSuccess();

	void onFail(String reason);
}

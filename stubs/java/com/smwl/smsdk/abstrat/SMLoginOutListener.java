/*
 * Stand-in for the X7 (smwl) game SDK: the answer to leaving.
 */
package com.smwl.smsdk.abstrat;

public interface SMLoginOutListener {
	void loginOutFail(String reason);

	void loginOutSuccess();

	void loginOutCancel();
}

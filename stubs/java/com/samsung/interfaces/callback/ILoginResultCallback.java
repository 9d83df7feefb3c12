/*
 * Stand-in for Samsung's (iAppPay) game SDK: the answer to sign-in.
 */
package com.samsung.interfaces.callback;

import java.util.Map;

public interface ILoginResultCallback {
	void onSuccess(String signValue, Map<String, String> params);

	void onFaild(String errorCode, String errorMsg);

	void onCanceled();
}

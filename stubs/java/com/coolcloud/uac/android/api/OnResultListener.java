/*
 * Stand-in for Coolpad's account SDK: the answer to sign-in; the result holds "code".
 */
package com.coolcloud.uac.android.api;

import android.os.Bundle;

public interface OnResultListener {
	void onResult(Bundle response);

	void onError(ErrInfo error);

	void onCancel();
}

/*
 * Stand-in for the Nubia game SDK: the callback of each NubiaGameSdk call, with a result code
 * (NubiaGameSdk.RESULT_OK, RESULT_CANCEL, RESULT_FAIL) and the call's data.
 */
package com.nubia.gamesdk;

import android.os.Bundle;

public interface NubiaCallback {
	void onResult(int code, Bundle data);
}

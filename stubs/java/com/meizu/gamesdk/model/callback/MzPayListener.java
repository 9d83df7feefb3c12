/*
 * Stand-in for Meizu's game SDK: the answer to a payment (0 paid, 2 cancelled).
 */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
	void onPayResult(int code, Bundle bundle, String msg);
}

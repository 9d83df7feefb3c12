/*
 * Stand-in for the 360 game-center SDK: holder of the callback through which the SDK reports to
 * the game (2091 init complete, 258 account switched).
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String resultString);
	}
}

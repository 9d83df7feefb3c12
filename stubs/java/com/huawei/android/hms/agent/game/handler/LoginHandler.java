/*
 * Stand-in for Huawei HMS Agent: the answer to sign-in (0 signed in) and an account change.
 */
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
	void onResult(int retCode, GameUserData userData);

	void onChange();
}

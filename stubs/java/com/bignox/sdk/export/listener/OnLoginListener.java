/*
 * Stand-in for the Yeshen (bignox) SDK: told the login or account-switch status (0 success, 1116 cancelled).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

public interface OnLoginListener {
	void finish(NoxEvent<KSUserEntity> event);
}

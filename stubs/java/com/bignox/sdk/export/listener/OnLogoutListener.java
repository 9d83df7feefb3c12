/*
 * Stand-in for the Yeshen (bignox) SDK: told the logout status (0 logged out).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener {
	void finish(NoxEvent<KSUserEntity> event);
}

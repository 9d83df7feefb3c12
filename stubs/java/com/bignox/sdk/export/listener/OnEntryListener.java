/*
 * Stand-in for the Yeshen (bignox) SDK: told the enter-game report status (0 success).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserRoleEntity;

public interface OnEntryListener {
	void finish(NoxEvent<KSUserRoleEntity> event);
}

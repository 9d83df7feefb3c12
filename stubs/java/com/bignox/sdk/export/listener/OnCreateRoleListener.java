/*
 * Stand-in for the Yeshen (bignox) SDK: told the create-role report status (0 success).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserRoleEntity;

public interface OnCreateRoleListener {
	void finish(NoxEvent<KSUserRoleEntity> event);
}

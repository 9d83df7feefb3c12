/*
 * Stand-in for the Yeshen (bignox) SDK: told the exit dialog status (0 exit, 4101 cancelled).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSAppEntity;

public interface OnExitListener {
	void finish(NoxEvent<KSAppEntity> event);
}

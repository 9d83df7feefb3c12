/*
 * Stand-in for the Yeshen (bignox) SDK: told the init status (1005 initialised).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSAppEntity;

public interface OnInitListener {
	void finish(NoxEvent<KSAppEntity> event);
}

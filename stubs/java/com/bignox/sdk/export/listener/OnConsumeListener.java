/*
 * Stand-in for the Yeshen (bignox) SDK: told the payment status (0 paid, 1503 not paid).
 */
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSConsumeEntity;

public interface OnConsumeListener {
	void finish(NoxEvent<KSConsumeEntity> event);
}

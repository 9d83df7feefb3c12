/*
 * Stand-in for Coolpad's game assistant: its settings.
 */
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistConfig {
	boolean hideGift;

	public void setHideGift(boolean hideGift) {
		this.hideGift = hideGift;
	}
}

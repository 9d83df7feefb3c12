/*
 * Stand-in for Coolpad's game assistant: the floating panel, whose "switch account" entry calls
 * the listener through switchAccount().
 */
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistApi {
	public interface SwitchingAccount {
		void onSwitchingAccounts();
	}

	private SwitchingAccount switching;

	public void addOnSwitchingAccountListen(SwitchingAccount listener) {
		switching = listener;
	}

	public void switchAccount() {
		if (switching != null) {
			switching.onSwitchingAccounts();
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
